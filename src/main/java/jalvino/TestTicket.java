/*
 * Looks up one invoice request by folio and prints the body that TralixCFDFile.getBody builds from
 * it with flag "0".
 */
package jalvino;

public class TestTicket {

	public TestTicket() {
	}

	public static void main (String[]s){
		System.out.println("Body="+new TralixCFDFile().getBody("0",getRequests("AAAA010101AAA","0269100501334636")));
	}
	
	
	static String[] getRequests(String psRfc,String psFolio) {
		AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool
				.getInstance());
		String msQuery=
		" select DISTINCT UPPER(rfc_id),folio,UPPER(client_name),ISNULL(country,'M\u00c9XICO') as country,UPPER(street_name),UPPER(ext_number),UPPER(int_number),UPPER(neigborhood),zip_code,ISNULL(UPPER(entity_name),''),UPPER(city),UPPER(county),email,request_date,ISNULL(account_num,''),ISNULL(payment_method,'NO IDENTIFICADO'),isnull(ieps,1) from fn_nvc_invoice_request a"+
				" left outer join ss_cat_entity b on a.entity_id=b.entity_id"+
				" where a.folio='"+psFolio+"'";
		// The row splits on "|" into the same 17 positions as the rows from
		// Main_regenerate_yesterday.getPendingRequests. Here, however, country, payment method and
		// IEPS get defaults when null.
		return moAbcUtils.queryToString(msQuery, "", "|").split(
				"\\|");
	}
	
	
}
