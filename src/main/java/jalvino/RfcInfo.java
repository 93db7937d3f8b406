/*
 * Fetches one address row for a source id from the address view and returns its columns as a
 * string array.
 */
package jalvino;

import java.util.HashMap;

public class RfcInfo {
	private HashMap loStruct = new HashMap();

	public RfcInfo() {
	}

	public String[] getAddressInfo(String psId) {
		return getAddress(psId);
	}

	public String[] getAddress(String psSource) {
		AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool
				.getInstance());
		// Single quotes are doubled so the id stays inside the SQL literal.
		String msQuery = "select source_id,UPPER(source_name),UPPER(street_name),UPPER(ext_number),UPPER(int_number),UPPER(entity_name),UPPER(city),UPPER(county),UPPER(neigborhood),zip_code,UPPER(country)  from fn_nvc_vw_cat_address   where  source_id='" 
				+ String.valueOf(psSource).replace("'", "''") + "'";
		// Splitting on "|" yields the columns in select order, with source_id first and country
		// last.
		return moAbcUtils.queryToString(msQuery, "", "|").split("\\|");
	}
}
