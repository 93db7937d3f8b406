-- Tables and views the jalvino code reads and writes, in their plainest form (one table each).
-- Columns are the ones the code names; values bound with setString land in varchar columns.

-- XSA issuer parameters of the store (Main_regenerate_yesterday, TralixCFDFile)
CREATE TABLE fn_nvc_vw_xsa_store_params (rfc_id varchar(13), social_reason varchar(200), key_id varchar(100), approval_xsa_name varchar(50), file_name varchar(100));
CREATE TABLE fn_nvc_vw_current_store_rfc (store_rfc varchar(13));
CREATE TABLE fn_nvc_XSA_store_approval (series varchar(10), document_type_id int, status int);
CREATE TABLE fn_nvc_XSA_company_approval (series varchar(10), rfc_id varchar(13), document_type_id varchar(5), bill_Type_id varchar(5));
CREATE TABLE ss_grl_vw_store_company (store_id int, company_id varchar(20));
CREATE TABLE op_yrg_cat_store (store_id int, tax varchar(10));
CREATE TABLE ss_cat_store_ip (store_id int, ip varchar(100));
CREATE TABLE fn_nvc_vw_rate_zero_date (date_id date);
CREATE TABLE fn_nvc_global_invoice_no_control (invoice_no_control int);

-- Addresses of issuers (by RFC) and stores (by store id) (RfcInfo)
CREATE TABLE fn_nvc_vw_cat_address (source_id varchar(20), source_name varchar(200), street_name varchar(100), ext_number varchar(20), int_number varchar(20), entity_name varchar(50), city varchar(50), county varchar(50), neigborhood varchar(100), zip_code varchar(10), country varchar(50));

-- Invoice requests and the tickets each one groups (Main_regenerate_yesterday, TestTicket, TralixCFDFile.getBody)
CREATE TABLE ss_cat_entity (entity_id int, entity_name varchar(50));
CREATE TABLE fn_nvc_invoice_request (rfc_id varchar(13), folio varchar(20), client_name varchar(200), country varchar(50), street_name varchar(100), ext_number varchar(20), int_number varchar(20), neigborhood varchar(100), zip_code varchar(10), entity_id int, city varchar(50), county varchar(50), email varchar(200), request_date datetime, account_num varchar(20), payment_method varchar(50), ieps varchar(5), request_type varchar(1));
CREATE TABLE fn_nvc_invoice_request_detail (folio_id varchar(20), folio_detail varchar(20));

-- Invoices issued for tickets (TralixCFDFile.invokeCFDCancel, fn_nvc_sp_valid_ticket)
CREATE TABLE fn_nvc_invoice_xml_data (store_id int, ticket_id int, ticket_date date, full_ticket_id varchar(20), serie varchar(10), number varchar(20), rfc_emisor varchar(13), date_id datetime, cancelation_date datetime);

-- Global and company invoice data (Ticket)
CREATE TABLE fn_nvc_vw_global_daily_data (rfc_id varchar(13), date_id date, amount decimal(18,2), tax decimal(18,2), quantity int, concept varchar(200), unit varchar(50), tax_rate varchar(10));
CREATE TABLE fn_nvc_vw_company_data (company_id varchar(20), document_num varchar(20), amount decimal(18,2), tax_amount decimal(18,2), zip varchar(10), concept varchar(200), unit varchar(50), tax_rate varchar(10), date_id varchar(10));
CREATE TABLE fn_nvc_load_XSA_company_data (company_id varchar(20), document_num varchar(20), document_type int, retention_amount decimal(18,2));

-- Paid-out orders and supplier invoices (CFDIValidation, XMLFiles.loadPOFile)
CREATE TABLE fn_cee_vw_paidout_company_list (rfc_id varchar(13));
CREATE TABLE fn_cee_vw_invoice (order_type varchar(10), order_no varchar(20), rfc_emisor varchar(13), rfc_receptor varchar(13), razon_social varchar(200), invoice_date varchar(30), subtotal varchar(20), tax varchar(20), retention varchar(20), retention_isr varchar(20), total varchar(20), UUID varchar(40), concept varchar(500), serie varchar(25), folio varchar(40));
CREATE TABLE fn_cee_pay_order (order_no varchar(20), company_ow varchar(20), type varchar(10), coin varchar(10));
CREATE TABLE fn_nvc_vw_cat_company (company_ow_code varchar(20), rfc_id varchar(13));
CREATE TABLE fn_cee_Cat_coin (coin varchar(10), equivalent_coin varchar(100));
CREATE TABLE fn_cee_load_full_invoice_status (order_id varchar(20), rfc_emisor varchar(13), rfc_receptor varchar(13), UUID varchar(40), status varchar(500), razon_social varchar(200), coin varchar(10));

-- Key data of loaded invoice XML files (XMLFiles.loadFile, loadCFDIFile, loadFileAF)
CREATE TABLE fn_nvc_load_xml_data (store_id varchar(10), rfc_emisor varchar(13), rfc_receptor varchar(13), full_ticket_id varchar(20), ticket_id varchar(10), ticket_date varchar(30), amount varchar(20), number varchar(20), approval_year varchar(10), approval_num varchar(20), serie varchar(25), date_id varchar(30), net_amount varchar(20), tax varchar(20), no_tax_amount varchar(20), UUID varchar(40), UUID_date varchar(30), IEPS varchar(20));

-- Supplier invoices received as XSA text layouts (XSAReceptionLayout)
CREATE TABLE fn_nvc_XSA_reception_invoice (rfc_supp varchar(13), supp_name varchar(200), rfc_receiver varchar(13), receiver_name varchar(200), serial_num varchar(25), invoice_no varchar(40), invoice_date varchar(30), payment_method varchar(50), document_type varchar(20), approval_year varchar(10), approval_num varchar(20), store_reception_id varchar(20), reception_date varchar(30), reception_number varchar(20), subtotal_amount varchar(20), total_amount varchar(20), currency varchar(10));
CREATE TABLE fn_nvc_XSA_reception_invoice_detail (rfc_supp varchar(13), serial_num varchar(25), invoice_no varchar(40), approval_year varchar(10), approval_num varchar(20), quantity varchar(20), unit varchar(50), concept varchar(500), unit_cost varchar(20), cost varchar(20), product_id varchar(50));
CREATE TABLE fn_nvc_XSA_tax (rfc_supp varchar(13), serial_num varchar(25), invoice_no varchar(40), approval_year varchar(10), approval_num varchar(20), tax_origen varchar(20), tax_type varchar(20), tax_amount varchar(20), tax_rate varchar(20));
