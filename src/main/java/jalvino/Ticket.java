/*
 * Reads the fields packed into a ticket folio and turns its two-digit year and day of year into a
 * date with TicketProtocol.formatOrdinal. It then asks TicketProtocol.getTicket for the ticket,
 * whose eighth "|" field is the amount. Two folio layouts are handled: a 13-character one with an
 * implied type "1", and a longer one read by the *16 helpers. Raw line data arrives from
 * TicketProtocol.ticketRequest or from database views as rows joined by "@" with fields joined by
 * "|". The struct methods split it into string matrices.
 */
package jalvino;

import java.text.DecimalFormat;

public class Ticket {

	/**
	 * Takes the four store characters that the amount methods use, without a leading zero, so
	 * folio "0269100501334636" gives "269" and a folio of store 1234 gives "1234".
	 */
	public String getStoreId(String psFolio) {
		return psFolio.substring(0, 4).replaceFirst("^0", "");
	}

	public Ticket() {
	}

	/**
	 * The 16-character folio "0269100501334636" yields store "0269", ticket "0050", year "13" and
	 * day "346", so the date comes from formatOrdinal(2013, 346). A 13-character folio instead
	 * reads ticket, year and day at positions 4, 7 and 9. A parse error is printed and gives
	 * "#Error en el Ticket." without the lookup below.
	 */
	public String getTicketAmount(String psFullTicket) {
		String loOutput = "";
		String msStore = "";
		String msTicket = "";
		String msYear = "";
		String msJulian = "";
		String msDateTime = "";
		System.out.println("getTicketAmount1="+psFullTicket);
		try {
			msStore = psFullTicket.substring(0, 4);
			System.out.println("getTicketAmount2");
			if (psFullTicket.length() == 13) {
				msTicket = psFullTicket.substring(4, 7);
				msYear = psFullTicket.substring(7, 9);
				msJulian = psFullTicket.substring(9, 12);
				System.out.println("getTicketAmount3");
			} else {
				msTicket = getTicketNum16(psFullTicket);
				msYear = getTicketYear16(psFullTicket);
				msJulian = getTicketJulian16(psFullTicket);
				System.out.println("getTicketAmount4");
			}
			msDateTime = "";
		System.out.println("getTicketAmount5");
			msDateTime = (new TicketProtocol()).formatOrdinal(Integer
					.parseInt(msYear) + 2000, Integer.parseInt(msJulian));

			System.out.println("getTicketAmount6");
		} catch (Exception moException) {
			moException.printStackTrace();
			System.out.println(moException.getMessage());
			loOutput = "#Error en el Ticket.";
			return loOutput;
		}

		// The reply is split on "|", and field 7 is returned as the amount text.
		return (new TicketProtocol().getTicket(msStore, msDateTime, msTicket,
				getTicketType(psFullTicket)).split("\\|"))[7];
	}

	/**
	 * Sums the amounts of several folios, stopping at the first empty entry; a rejected folio
	 * gives "#Error en el Ticket." instead. The total goes through Double.toString, so amounts
	 * 100 and 50.5 give "150.5".
	 */
	public String getMultiTicketAmount(String poFullTicket[]) {
		String loOutput = "";
		String msStore = "";
		String msTicket = "";
		String msYear = "";
		String msJulian = "";
		String msDateTime = "";
		double mdTotalTicket = 0;

		for (int i = 0; i < poFullTicket.length; i++) {
			try {
				if (poFullTicket[i].equals("")) {
					break;
				}
				msStore = poFullTicket[i].substring(0, 4);
				// Store numbers outside 101 to 2200 are rejected by throwing into the catch below.
				if (Integer.parseInt(msStore) < 101
						|| Integer.parseInt(msStore) > 2200) {
					throw new Exception();
				}
				if (poFullTicket[i].length() == 13) {
					msTicket = poFullTicket[i].substring(4, 7);
					msYear = poFullTicket[i].substring(7, 9);
					msJulian = poFullTicket[i].substring(9, 12);
				} else {
					msTicket = getTicketNum16(poFullTicket[i]);
					msYear = getTicketYear16(poFullTicket[i]);
					msJulian = getTicketJulian16(poFullTicket[i]);
				}
				msDateTime = "";

				msDateTime = (new TicketProtocol()).formatOrdinal(Integer
						.parseInt(msYear) + 2000, Integer.parseInt(msJulian));
			} catch (Exception moException) {
				loOutput = "#Error en el Ticket.";
				return loOutput;
			}
			mdTotalTicket += Double
					.valueOf((new TicketProtocol().getTicket(msStore,
							msDateTime, msTicket, getTicketType(poFullTicket[i]))
							.split("\\|"))[7]);
		}
		System.out.println("Suma tickets=" + mdTotalTicket);
		return Double.toString(mdTotalTicket);
	}

	/**
	 * A 13-character folio has no type digit and counts as type "1". Otherwise character 4 is the
	 * type, "1" for "0269100501334636".
	 */
	public String getTicketType(String psFullTicket) {
		if (psFullTicket.length() == 13) {
			return "1";
		} else {
			return psFullTicket.substring(4, 5);
		}
	}

	/**
	 * The long layout is store 0-3, type 4, ticket 5-8, year 9-10, day 11-13 and check digits
	 * 14-15. For "0269100501334636" the helpers below return "0050", "13", "346" and "36".
	 */
	public String getTicketType16(String psFullTicket) {
		return psFullTicket.substring(4, 5);
	}

	public String getTicketNum16(String psFullTicket) {
		return psFullTicket.substring(5, 9);
	}

	public String getTicketYear16(String psFullTicket) {
		return psFullTicket.substring(9, 11);
	}

	public String getTicketJulian16(String psFullTicket) {
		return psFullTicket.substring(11, 14);
	}

	public String getTicketVerif16(String psFullTicket) {
		return psFullTicket.substring(14, 16);
	}

	public String getTicketDate(String psFullTicket) {
		String msDateTime = "";
		String msYear = "";
		String msJulian = "";
		if (psFullTicket.length() == 13) {
			msYear = psFullTicket.substring(7, 9);
			msJulian = psFullTicket.substring(9, 12);
		} else {
			msYear = getTicketYear16(psFullTicket);
			msJulian = getTicketJulian16(psFullTicket);
		}
		msDateTime = (new TicketProtocol()).formatOrdinal(Integer
				.parseInt(msYear) + 2000, Integer.parseInt(msJulian));
		System.out.println("vmsDateTimmsDateTime=" + msDateTime);
		return msDateTime;
	}

	/**
	 * ticketRequest runs twice, once for the log line and once for the returned value.
	 */
	public String getRawData(String psFolio) {
		TicketProtocol moTicketProtocol = new TicketProtocol();
		System.out.println("getRawData 1");
		System.out.println("getRawData inner ="+moTicketProtocol.ticketRequest(psFolio));
		return moTicketProtocol.ticketRequest(psFolio);
	}

	public String getRawData(String poFolio[]) {
		TicketProtocol moTicketProtocol = new TicketProtocol();
		System.out.println("getRawData 2");
		System.out.println("getRawData inner ="+moTicketProtocol.ticketRequest(poFolio));
		return moTicketProtocol.ticketRequest(poFolio);
	}
	
	
	/**
	 * Rows come back joined by "@" and fields by "|", seven per row in select order, which is the
	 * shape getGlobalStructData splits. Quotes in both arguments are doubled.
	 */
	public String getGlobalRawData(String psRfc,String psDate) {
		AbcUtils loAbcUtils=new AbcUtils( mexapp30DBConnectionPool
		.getInstance());
		String lsQuery="select  amount,tax,quantity,concept,unit,tax_rate,date_id from fn_nvc_vw_global_daily_data "+ 
                " where date_id='"+String.valueOf(psDate).replace("'", "''")+"' and rfc_id='"+String.valueOf(psRfc).replace("'", "''")+"'";
		return loAbcUtils.queryToString(lsQuery, "@", "|");
	}
	
	
	public String getCompanyRawData(String psOwId,String psDoc) {
		AbcUtils loAbcUtils=new AbcUtils( mexapp30DBConnectionPool
				.getInstance());
				// The four-part name reads the view through a linked server. The columns mirror
				// the global query, with tax_amount and zip in positions 1 and 2.
				String lsQuery="select amount,tax_amount,zip,concept,unit,tax_rate,date_id "+
                               "FROM mexwsv04.dbeyum.dbo.fn_nvc_vw_company_data "+
                                 "where document_num='"+String.valueOf(psDoc).replace("'", "''")+"' and company_id='"+String.valueOf(psOwId).replace("'", "''")+"'";
				return loAbcUtils.queryToString(lsQuery, "@", "|");
	}
	
	public String getCompanyRetention(String psOwId,String psDoc) {
		AbcUtils loAbcUtils=new AbcUtils( mexapp30DBConnectionPool
				.getInstance());
				// Adds the retention amounts of document type 0, counting null as zero. The
				// absolute value comes back as one string with no separators.
				String lsQuery=
						"SELECT  ABS(sum(isnull(retention_amount,0))) as retention "+
                               "  FROM  mexwsv04.dbeyum.dbo.fn_nvc_load_XSA_company_data a "+ 
                               "             where document_type in (0) and document_num='"+String.valueOf(psDoc).replace("'", "''") +"' and company_id='"+String.valueOf(psOwId).replace("'", "''")+"'";
				return loAbcUtils.queryToString(lsQuery,"","");
	}
	
	/**
	 * getCompanyRawData runs three times here, twice only for logging. Each width-7 row is
	 * replaced by its split result, so row width follows the data. An exception ends the loop and
	 * leaves later rows as seven nulls.
	 */
	public String[][] getCompanyStructData(String psOwId,String psDoc) {
		System.out.println("getRawData company="+getCompanyRawData(psOwId,psDoc));
		System.out.println("getCompanyRawData=" +getCompanyRawData(psOwId,psDoc));
		String[] loRawData=getCompanyRawData(psOwId,psDoc).split("@");
		System.out.println("getRawData A="+loRawData.length);
		String loStruct [][]=new String[loRawData.length][7];
		System.out.println("getRawData A.1");
		System.out.println("getRawData B="+loRawData.length);

			try {
		for (int i=0;i<loRawData.length;i++) {
		System.out.println("getRawData units="+loRawData[i].split("\\|").length);
				loStruct[i]=loRawData[i].split("\\|");
System.out.println("loStruct[i][0}="+loStruct[i][0]);
			}
			} catch (Exception moException) {
				moException.printStackTrace();
				moException.getMessage();
			}
		return loStruct;
	}
	
	public String[][] getGlobalStructData(String psRfc,String psDate) {
		String[] loRawData=getGlobalRawData(psRfc,psDate).split("@");
		System.out.println("getRawData A="+getGlobalRawData(psRfc,psDate));
		
		String loStruct [][]=new String[loRawData.length][7];
		
		if (loRawData[0].startsWith("#")) {
			return null;
		}
		System.out.println("getRawData B="+loRawData.length);
		
			try {
		for (int i=0;i<loRawData.length;i++) {
			System.out.println("getRawData units="+loRawData[i].split("\\|").length);
			System.out.println("amount=="+loRawData[i].split("\\|")[0]);
				loStruct[i]=loRawData[i].split("\\|");
				System.out.println("loStruct[i][0}="+loStruct[i][0]);
			}
			
			} catch (Exception moException) {
				moException.printStackTrace();
				moException.getMessage();
			}
			System.out.println("loStruct="+loStruct.length);
			System.out.println("getRawData C");
		return loStruct;
	}
	
	/**
	 * A reply starting with "#" gives null. Otherwise the first character of the reply is dropped
	 * before splitting. When psIEPS is empty, column 6 of every row is set to "1".
	 */
	public String[][] getStructData(String poFolio[],String psIEPS) { 
		System.out.println("getStructData array");
		String[] loRawData=getRawData(poFolio).split("@");
		String loStruct [][]=new String[loRawData.length][11];
		if (loRawData[0].startsWith("#")){
			return null;
		}
		loRawData[0]=loRawData[0].substring(1);
		
			try {
		for (int i=0;i<loRawData.length;i++) {
			System.out.println("loRawData[i]="+loRawData[i]); 
			
				 System.out.println( "getRawData units="+loRawData[i].split("\\|").length);
				 // This row is overwritten by the split on the next line, so its length is the
				 // field count. A row with fewer than seven fields throws on the column 6 write,
				 // and the method then gives null.
				 loStruct[i]=new String[11];
				loStruct[i]=loRawData[i].split("\\|");
				System.out.println("loStruct[i][0}="+loStruct[i][0]);
				if (psIEPS.equals("")){
					loStruct[i][6]="1";
				}
				System.out.println("getRawData ieps="+loStruct[i][5]);
			}
			} catch (Exception moException) {
				moException.printStackTrace();
				moException.getMessage();
				return null;
			}
			System.out.println("loStruct="+loStruct.length);
			System.out.println("getRawData C");
		return loStruct;
	}
	
	/**
	 * Runs the stored procedure with the folio bound as its one parameter. Nothing is returned or
	 * checked.
	 */
	public void sendTicketErrorEmail(String psFolio){
		AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool
				.getInstance());
		String lsQry="EXEC fn_nvc_sp_ticket_error_email ?";
		loAbcUtils.executeSQLCommand(lsQry, new String[] {psFolio});
		return;
	}
	
	/**
	 * Same reply handling as the array overload, except rows with a negative value in column 2, 3
	 * or 4 are rewritten below. Other rows keep their fields, and psIEPS only matters inside that
	 * branch.
	 */
	public String[][] getStructData(String psFolio,String psIEPS) {
		System.out.println("getRawData="+getRawData(psFolio).split("@"));
		String[] loRawData=getRawData(psFolio).split("@");
		System.out.println("getRawData A");
		System.out.println("getRawData A.1="+loRawData.length);
		String loStruct [][]=new String[loRawData.length][11];
		if (loRawData[0].startsWith("#")){
			return null;
		}
		loRawData[0]=loRawData[0].substring(1);
		
		System.out.println("getRawData B="+loRawData.length);
		DecimalFormat moFormatNumber = new DecimalFormat("######.##");	
			try {
		for (int i=0;i<loRawData.length;i++) {
			System.out.println("getRawData units="+loRawData[i].split("\\|").length);
				loStruct[i]=new String[11];
				loStruct[i]=loRawData[i].split("\\|");
				// A negative amount folds all amounts into one and recomputes the tax from the rate in column 10
				double ldTax=0;
				if (
	             Double.parseDouble(loStruct[i][2])<0 ||
	             Double.parseDouble(loStruct[i][3])<0 ||
	             Double.parseDouble(loStruct[i][4])<0 ) 
				{
					// With columns 2, 3, 4 and 10 at 100, -10, 16 and 16, column 3 becomes 106.0.
					// DecimalFormat rounds to two decimals and Double.valueOf parses the text
					// back.
					loStruct[i][3]=
							Double.valueOf(
							moFormatNumber.format(
									Double.parseDouble(loStruct[i][2])+
									Double.parseDouble(loStruct[i][3])+
									Double.parseDouble(loStruct[i][4])
									)
							).toString();
					loStruct[i][4]=Double.valueOf(
		                moFormatNumber.format(Double.parseDouble(loStruct[i][3])/Double.parseDouble(loStruct[i][10])/100)
		            ).toString();
					// The tax is the part above the net at the given rate: 106 - 106 / 1.16 =
					// 14.6206..., formatted to 14.62.
					ldTax=Double.valueOf(
			            moFormatNumber.format(
			                    Double.parseDouble(loStruct[i][3])-
			                Double.parseDouble(loStruct[i][3])/(Double.parseDouble("1")+(Double.parseDouble(loStruct[i][10])/100))
			            )
			        );
					// Column 2 is cleared, column 3 keeps the net (about 91.38 in the example) and
					// column 4 gets the tax 14.62.
					loStruct[i][2]="0.00";
					loStruct[i][3]=Double.valueOf(Double.parseDouble(loStruct[i][3])-
		            ldTax).toString();
					loStruct[i][4]=Double.valueOf(ldTax).toString();
					if (psIEPS.equals("")){
						loStruct[i][6]="1";
					}
					// The error email goes out once for each row that had a negative value.
					sendTicketErrorEmail(psFolio);
				}
			}
			} catch (Exception moException) {
				moException.printStackTrace();
				moException.getMessage();
				return null;
			}
			System.out.println("loStruct="+loStruct.length);
			System.out.println("getRawData C");
		return loStruct;
	}
	}
