-- Stand-in SQL Server content for tests and local runs: the stored routines (H2 Java functions in
-- stubs.SqlServerRoutines), the tables only they use, and seed data for a start of each program.
CREATE ALIAS fn_nvc_sp_valid_ticket FOR 'stubs.SqlServerRoutines.validTicket';
CREATE ALIAS fn_nvc_sp_get_ticket_new FOR 'stubs.SqlServerRoutines.getTicketNew';
CREATE ALIAS fn_nvc_sp_ticket_error_email FOR 'stubs.SqlServerRoutines.ticketErrorEmail';
CREATE ALIAS fn_nvc_sp_XSA_handle_duplicate_invoice FOR 'stubs.SqlServerRoutines.handleDuplicateInvoice';
CREATE ALIAS fn_cee_sp_paid_out_order_load_serie FOR 'stubs.SqlServerRoutines.paidOutOrderLoadSerie';
CREATE ALIAS ss_grl_fn_get_letters_from_number FOR 'stubs.SqlServerRoutines.lettersFromNumber';

-- Ticket lines as the stores' point of sale keeps them (fn_nvc_sp_get_ticket_new, /php/factelec.php)
CREATE TABLE fn_nvc_ticket_data (store_id int, ticket_date date, ticket_id int, ticket_type varchar(1), occasion varchar(20), amount_0 decimal(18,2), amount_16 decimal(18,2), tax decimal(18,2), quantity int, concept varchar(200), unit varchar(50), tax_rate varchar(10), ieps_0 decimal(18,2), ieps_16 decimal(18,2));
-- E-mails fn_nvc_sp_ticket_error_email queues
CREATE TABLE fn_nvc_ticket_error_email (folio varchar(20), queued_date datetime);

-- Store 269 of issuer AAA010101AAA
INSERT INTO fn_nvc_vw_xsa_store_params VALUES ('AAA010101AAA', 'RESTAURANTES DEMO SA DE CV', 'demo-key', 'FACTURA', 'CFD_STORE');
INSERT INTO fn_nvc_vw_current_store_rfc VALUES ('AAA010101AAA');
INSERT INTO fn_nvc_XSA_store_approval VALUES ('V', 1, 1);
INSERT INTO fn_nvc_XSA_company_approval VALUES ('C', 'CCC010101CCC', '1', '1');
INSERT INTO ss_grl_vw_store_company VALUES (269, 'BRAND1');
INSERT INTO op_yrg_cat_store VALUES (269, '16.00');
INSERT INTO ss_cat_store_ip VALUES (269, '127.0.0.1:18046');
INSERT INTO fn_nvc_vw_rate_zero_date VALUES ('2014-01-01');
INSERT INTO fn_nvc_global_invoice_no_control VALUES (4);
INSERT INTO ss_cat_entity VALUES (9, 'CIUDAD DE MEXICO');
INSERT INTO fn_nvc_vw_cat_address VALUES ('AAA010101AAA', 'Restaurantes Demo SA de CV', 'Reforma', '100', '', 'Ciudad de Mexico', 'Ciudad de Mexico', 'Cuauhtemoc', 'Juarez', '06600', 'Mexico');
INSERT INTO fn_nvc_vw_cat_address VALUES ('269', 'Sucursal 269', 'Insurgentes', '200', 'A', 'Ciudad de Mexico', 'Ciudad de Mexico', 'Benito Juarez', 'Del Valle', '03100', 'Mexico');
INSERT INTO fn_nvc_vw_cat_address VALUES ('CCC010101CCC', 'Compania Demo SA de CV', 'Juarez', '5', '', 'Jalisco', 'Guadalajara', 'Guadalajara', 'Centro', '44100', 'Mexico');

-- Tickets 50 and 51 of 2013-12-12 (day 346), ticket 52 already invoiced, and advance ticket 60
-- (type 2) that the store page answers
INSERT INTO fn_nvc_ticket_data VALUES (269, '2013-12-12', 50, '1', 'CONSUMO', 20.00, 100.00, 16.00, 1, 'PQT. DE ALIMENTOS TASA XX.XX% (CONSUMO:2013-12-12)', 'NO APLICA', '16.00', 0.00, 0.00);
INSERT INTO fn_nvc_ticket_data VALUES (269, '2013-12-12', 51, '1', 'CONSUMO', 0.00, 200.00, 32.00, 1, 'PQT. DE ALIMENTOS TASA XX.XX% (CONSUMO:2013-12-12)', 'NO APLICA', '16.00', 0.00, 0.00);
INSERT INTO fn_nvc_ticket_data VALUES (269, '2013-12-12', 52, '1', 'CONSUMO', 0.00, 50.00, 8.00, 1, 'PQT. DE ALIMENTOS TASA XX.XX% (CONSUMO:2013-12-12)', 'NO APLICA', '16.00', 0.00, 0.00);
INSERT INTO fn_nvc_ticket_data VALUES (269, '2013-12-12', 60, '2', 'ANTICIPO', 0.00, 100.00, 16.00, 1, 'PQT. DE ALIMENTOS TASA XX.XX% (ANTICIPO:2013-12-12)', 'NO APLICA', '16.00', 1.00, 2.00);
INSERT INTO fn_nvc_invoice_xml_data VALUES (269, 52, '2013-12-12', '0269100521334636', 'V', '1001', 'AAA010101AAA', '2016-02-01', NULL);

-- A customer's request for ticket 50, and yesterday's global request for ticket 51
INSERT INTO fn_nvc_invoice_request VALUES ('AAAA010101AAA', '0269100501334636', 'Cliente Demo', NULL, 'Madero', '10', '', 'Centro', '06000', 9, 'Ciudad de Mexico', 'Cuauhtemoc', 'cliente@example.com', '2013-12-12', '1234', 'EFECTIVO', NULL, 's');
INSERT INTO fn_nvc_invoice_request VALUES ('XAXX010101000', '0269100511334636', 'Publico en General', NULL, 'Madero', '10', '', 'Centro', '06000', 9, 'Ciudad de Mexico', 'Cuauhtemoc', 'global@example.com', DATEADD(dd, -1, GETDATE()), '', 'EFECTIVO', NULL, 'g');
INSERT INTO fn_nvc_invoice_request_detail VALUES ('0269100501334636', '0269100501334636');
INSERT INTO fn_nvc_invoice_request_detail VALUES ('0269100511334636', '0269100511334636');

-- Yesterday's global sales, and company document 5001
INSERT INTO fn_nvc_vw_global_daily_data VALUES ('AAA010101AAA', DATEADD(dd, -1, GETDATE()), 1000.00, 160.00, 1, 'VENTA DEL DIA', 'NO APLICA', '16.00');
INSERT INTO fn_nvc_vw_company_data VALUES ('C001', '5001', 1000.00, 160.00, '44100', 'SERVICIO DE ALIMENTOS', 'SERVICIO', '16.00', '2013-12-12');
INSERT INTO fn_nvc_load_XSA_company_data VALUES ('C001', '5001', 0, -100.00);

-- Paid-out order PO1 of company AAA010101AAA, in pesos
INSERT INTO fn_cee_vw_paidout_company_list VALUES ('AAA010101AAA');
INSERT INTO fn_cee_pay_order VALUES ('PO1', 'OW1', 'N', 'MXN');
INSERT INTO fn_nvc_vw_cat_company VALUES ('OW1', 'AAA010101AAA');
INSERT INTO fn_cee_Cat_coin VALUES ('MXN', 'MXN,PESOS,PESO MEXICANO');
