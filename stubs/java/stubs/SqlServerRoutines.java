/*
 * Stand-in for the SQL Server stored procedures and functions the code calls, as H2 Java
 * functions (declared in stubs/sqlserver-standin.sql). Each one works from the tables.
 */
package stubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jalvino.CurrencyConverter;

public class SqlServerRoutines {

    /** fn_nvc_sp_valid_ticket: 0 when no active invoice holds the ticket, else how many do. */
    public static int validTicket(Connection poConnection, int piStore, String psDate, int piTicket) throws SQLException {
        ResultSet loResult = query(poConnection, "select count(*) from fn_nvc_invoice_xml_data where store_id=? and ticket_date=? and ticket_id=? and cancelation_date is null",
                piStore, psDate, piTicket);
        loResult.next();
        return loResult.getInt(1);
    }

    /**
     * fn_nvc_sp_get_ticket_new: the lines of a stored ticket in the layout TicketProtocol reads:
     * store, ticket, amount at rate 0, taxable amount, tax, occasion, quantity, total, concept,
     * unit, tax rate, IEPS at rate 0 and IEPS at the general rate.
     */
    public static ResultSet getTicketNew(Connection poConnection, int piStore, String psDate, int piTicket) throws SQLException {
        return query(poConnection, "select store_id,ticket_id,amount_0,amount_16,tax,occasion,quantity,amount_0+amount_16+tax+ieps_0+ieps_16,"
                + "concept,unit,tax_rate,ieps_0,ieps_16 from fn_nvc_ticket_data where store_id=? and ticket_date=? and ticket_id=?",
                piStore, psDate, piTicket);
    }

    /** fn_nvc_sp_ticket_error_email: queues the e-mail about a ticket with negative amounts. */
    public static void ticketErrorEmail(Connection poConnection, String psFolio) throws SQLException {
        update(poConnection, "insert into fn_nvc_ticket_error_email (folio, queued_date) values (?, getDate())", psFolio);
    }

    /** fn_nvc_sp_XSA_handle_duplicate_invoice: drops the earlier load of the invoice so it loads again. */
    public static void handleDuplicateInvoice(Connection poConnection, String psRfc, String psSerial, String psInvoice) throws SQLException {
        for (String lsTable : new String[] {"fn_nvc_XSA_reception_invoice", "fn_nvc_XSA_reception_invoice_detail", "fn_nvc_XSA_tax"}) {
            update(poConnection, "delete from " + lsTable + " where rfc_supp=? and invoice_no=? and (?='' or serial_num=?)",
                    psRfc.trim(), psInvoice.trim(), psSerial, psSerial);
        }
    }

    /** fn_cee_sp_paid_out_order_load_serie: registers an accepted supplier invoice of an order. */
    public static void paidOutOrderLoadSerie(Connection poConnection, String psType, String psOrder, String psRfcEmisor,
            String psRfcReceptor, String psName, String psDate, String psSubTotal, String psTax, String psRetention,
            String psRetentionIsr, String psTotal, String psUuid, String psConcept, String psSerie, String psFolio) throws SQLException {
        update(poConnection, "insert into fn_cee_vw_invoice values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", psType, psOrder, psRfcEmisor,
                psRfcReceptor, psName, psDate, psSubTotal, psTax, psRetention, psRetentionIsr, psTotal, psUuid, psConcept, psSerie, psFolio);
    }

    /** ss_grl_fn_get_letters_from_number: the amount in words, with the currency name and suffix. */
    public static String lettersFromNumber(double pdAmount, String psCurrency, String psSuffix) {
        return new CurrencyConverter().toDolaresUSD(pdAmount).replace(" D\u00D3LARES ", " " + psCurrency + " ").replace(" U.S.D.", psSuffix);
    }

    static ResultSet query(Connection poConnection, String psSql, Object... paValues) throws SQLException {
        return prepare(poConnection, psSql, paValues).executeQuery();
    }

    private static void update(Connection poConnection, String psSql, Object... paValues) throws SQLException {
        try (PreparedStatement loStatement = prepare(poConnection, psSql, paValues)) {
            loStatement.executeUpdate();
        }
    }

    private static PreparedStatement prepare(Connection poConnection, String psSql, Object... paValues) throws SQLException {
        PreparedStatement loStatement = poConnection.prepareStatement(psSql);
        for (int li = 0; li < paValues.length; li++) {
            loStatement.setObject(li + 1, paValues[li]);
        }
        return loStatement;
    }
}
