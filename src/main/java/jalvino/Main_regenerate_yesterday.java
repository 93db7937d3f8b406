/*
 * Loads the issuer parameters from one database view row. It then reads yesterday's global invoice
 * requests that still lack an uncancelled invoice. For each request it builds a body with
 * TralixCFDFile.getBody and submits it with invokeCFD, passing those parameters. Both the
 * parameter row and the request rows come through AbcUtils on the shared mexapp30DBConnectionPool
 * instance. Log4j is configured from log4j.properties only when the class is instantiated.
 */
package jalvino;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class Main_regenerate_yesterday {
	static Logger logger = Logger.getLogger("Main.class");

	public Main_regenerate_yesterday() {
		initializeLogger();
	}
	public static void main(String args[]) {
		AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool
				.getInstance());

		// queryToString joins the columns with "|", and the split restores them by position: 0
		// rfc, 1 name, 2 key, 3 document type, 4 file name. A row with fewer fields makes the
		// index reads below throw.
		String[] loParams = moAbcUtils
				.queryToString(
						"SELECT rfc_id,social_reason,key_id,approval_xsa_name,file_name FROM fn_nvc_vw_xsa_store_params",
						"", "|").split("\\|");
		String lsName = loParams[1];
		String lsKey = loParams[2];
		String lsDoctType = loParams[3];
		String lsFileName = loParams[4];

		String FLAG = "1";
		String msCrLf = "|\r\n";
		String msFile = "";
		File moFile = null;
		Writer output = null;
		String[][] loRequestList = Main_regenerate_yesterday.getPendingRequests();
		String ms000 = "";
		String ms999 = "999|100|1";
		String lsRfc = loParams[0];
		new TralixCFDFile().getStoreSerie();

		try {

			System.out.println("getTicketAmount 0 ");
			if ("1".equals("1")) {
				System.out.println("getTicketAmount 1 ");
				// An exception for one request is printed and the loop goes on with the next.
				for (int i = 0; i < loRequestList.length; i++) {
					try {
						System.out.println("getTicketAmoun Antes");
						msFile = new TralixCFDFile().getBody("1", loRequestList[i]);
						System.out.println("getTicketAmoun DEspuezs");
						new TralixCFDFile().invokeCFD(lsKey, lsRfc, lsName, lsDoctType, lsFileName, msFile);
					} catch (Exception moException) {
						moException.printStackTrace();
					}
				}

			}

		} catch (Exception moException) {
			moException.printStackTrace();
			moException.getMessage();
		}
	}

	/**
	 * Each returned row holds 17 columns in select order, starting with RFC and folio. The date
	 * test compares year, month and day of month with the server date minus one day.
	 */
	static String[][] getPendingRequests() {
		AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool
				.getInstance());
		// Global requests made yesterday that have no active invoice yet
		String msQuery = "select UPPER(rfc_id),folio,UPPER(client_name),'M\u00c9XICO' as country,UPPER(street_name),UPPER(ext_number),UPPER(int_number),UPPER(neigborhood),ISNULL(zip_code,''),ISNULL(UPPER(entity_name),''),UPPER(city),UPPER(county),email,request_date,ISNULL(account_num,''),payment_method,isnull(ieps,'1')  from fn_nvc_invoice_request a left outer join ss_cat_entity b on a.entity_id=b.entity_id "
				+
				" where year(a.request_date)=year(dateadd(dd,-1,getDate())) and month(a.request_date)=month(dateadd(dd,-1,getDate())) and day(a.request_date)=day(dateadd(dd,-1,getDate()))  and folio not in (select full_ticket_id from fn_nvc_invoice_xml_data where date_id>='2016-01-01' and serie='v' and rfc_emisor='PRB100802H20'  and cancelation_date is null) and request_type='g'  order by 2 ";
		return moAbcUtils.queryToMatrix(msQuery);
	}

	/**
	 * Reads log4j.properties from the classpath relative to this class's package and applies it.
	 * An IOException is rethrown unchecked, so construction fails when the file cannot be read.
	 */
	private void initializeLogger() {
		final Properties logProperties = new Properties();

		try {
			// First load properties from a file
			logProperties.load(this.getClass().getResourceAsStream(
					"log4j.properties"));

			// Configure logger
			PropertyConfigurator.configure(logProperties);
		} catch (final IOException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to load logging property "
					+ e.getMessage());
		}
	}
}
