/*
 * Stand-in for a store's point-of-sale page /php/factelec.php (no store server runs on these
 * machines); test and run class path only. For fecha=yyMMdd, ticket and tipo it answers one line,
 * store|ticket|amount at rate 0|taxable amount|tax|occasion|IEPS at rate 0|IEPS at the general rate,
 * read from the stand-in database's fn_nvc_ticket_data, or an empty page when there is no such ticket.
 */
package stubs;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import jalvino.mexapp30DBConnectionPool;

public class StorePage implements HttpHandler {
    static final String PATH = "/php/factelec.php";

    public void handle(HttpExchange poExchange) throws IOException {
        Map<String, String> loQuery = StandInHost.parameters(poExchange);
        StringBuilder loPage = new StringBuilder();
        // The database the program's own pool connects to
        try (Connection loConnection = mexapp30DBConnectionPool.getInstance().newConnection().getConnectionHandler()) {
            ResultSet loResult = SqlServerRoutines.query(loConnection, "select store_id,ticket_id,amount_0,amount_16,tax,occasion,ieps_0,ieps_16"
                    + " from fn_nvc_ticket_data where ticket_date=? and ticket_id=? and ticket_type=?",
                    LocalDate.parse(loQuery.get("fecha"), DateTimeFormatter.ofPattern("yyMMdd")), loQuery.get("ticket"), loQuery.get("tipo"));
            if (loResult.next()) {
                for (int li = 1; li <= 8; li++) {
                    loPage.append(li > 1 ? "|" : "").append(loResult.getString(li));
                }
            }
        } catch (SQLException e) {
            throw new IOException(e);
        }
        StandInHost.reply(poExchange, 200, loPage.toString());
    }
}
