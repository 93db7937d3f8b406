/*
 * Turns a typed ticket folio into ticket data, either for a single folio or for several joined
 * with "@". The folio is split into store, ticket number, two-digit year, day of year and check
 * digits, and the day of year becomes a yyyy-MM-dd date through formatOrdinal. A stored procedure
 * then confirms the ticket has not been billed. getTicket picks the source: past dates go to a
 * database procedure, marked "$"; today's or type "2" tickets come from the store's own HTTP
 * endpoint through getTodayTicket, marked "&". Errors come back as strings starting with "#".
 */
package jalvino;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TicketProtocol
{
   /**
    * A 13-character folio has no type field, so it is treated as type "1". Any other length
    * returns the single character at index 4, which is the type field of the 16-character layout.
    */
   public String getTicketType(String psFullTicket)
   {
     if(psFullTicket.length()==13)
     {
       return "1";
     }
     else
     {
      return psFullTicket.substring(4,5);
     }
   }

   /**
    * The 16-character layout is store (0-3), type (4), ticket (5-8), year (9-10), day of year
    * (11-13) and check digits (14-15). This getter and the three that follow each cut one of those
    * fields. A string shorter than the field's end index throws StringIndexOutOfBoundsException.
    */
   public String getTicketNum16(String psFullTicket)
   {
     System.out.println("getTicketNum16=" + psFullTicket);
     System.out.println("substring=" + psFullTicket.substring(5,9));
     return psFullTicket.substring(5,9);
   }

   public String getTicketYear16(String psFullTicket)
   {
     return psFullTicket.substring(9,11);
   }

   public String getTicketJulian16(String psFullTicket)
   {
     return psFullTicket.substring(11,14);
   }

   public String getTicketVerif16(String psFullTicket)
   {
     return psFullTicket.substring(14,16);
   }

   /**
    * Runs the same checks as the single-folio version on each folio in turn. Good results are
    * joined with "@". An error message replaces everything built so far, and a later good folio
    * then appends to that message.
    */
   public String ticketRequest(String[] poFolio)
   {
    String loOutput=null;
    String msTicket="";
    String msYear="";
    String msJulian="";
    String msDate="";
    String msStore="";
    String msVerif="";

    for(int i=0;i<poFolio.length;i++)
    {
      try
      {
       System.out.println("processInput psFolio 2=" + poFolio[i].length());
       // Any null or short folio stops the whole batch with null, even when earlier folios
       // succeeded.
       if(poFolio[i]==null || poFolio[i].length()<12)
       {
         return null;
       }
       //msStore + msTicket + msYear + msJulian + msDigit
       System.out.println("Antes=" + poFolio[i]);
       msStore=poFolio[i].substring(0, 4);
       System.out.println("msStore=" + msStore);
       // The store prefix must parse as an integer from 101 to 2200, so "0150" passes as 150. A
       // non-numeric prefix throws NumberFormatException, which ends up in the same catch block.
       if(  Integer.parseInt(msStore) < 101 || Integer.parseInt(msStore) > 2200 )
       {
          throw new Exception();
       }
       // 13-character layout: store (0-3), ticket (4-6), year (7-8), day of year (9-11), check
       // digit (12). Any other length of 12 or more is read with the 16-character getters, which
       // throw if it is shorter than 16.
       if( poFolio[i].length() == 13 )
       {
         System.out.println("Entro Ticket len=13");
         msTicket=poFolio[i].substring(4, 7);
         msYear=poFolio[i].substring(7, 9);
         msJulian=poFolio[i].substring(9, 12);
         msVerif=poFolio[i].substring(12, 13);
       }
       else
       {
         System.out.println("Entro Ticket len=16");
         msTicket=getTicketNum16( poFolio[i] );
         msYear=getTicketYear16( poFolio[i] );
         msJulian=getTicketJulian16( poFolio[i] );
         msVerif=getTicketVerif16( poFolio[i] );
       }
       if( !msTicket.matches("[0-9]+") )
       {
          throw new Exception();
       }
       System.out.println("msTicket=" + msTicket);
       System.out.println("msYear=" + msYear);
       System.out.println("msJulian=" + msJulian);
       System.out.println("msVerif=" + msVerif);
       // Year "24" and day "032" give formatOrdinal(2024, 32), which returns "2024-02-01".
       msDate=formatOrdinal(2000 + Integer.parseInt(msYear), Integer.parseInt(msJulian));
       if( validTicketDigit(poFolio[i]) )
       {
         if(validNotBillTicket(msStore, msDate, msTicket))
         {
          System.out.println("msStore=" + msStore + ",msTicket=" + msTicket + ",msYear=" + msYear + ",msJulian=" + msJulian + ",msVerif=" + msVerif + ",msDate=" + msDate);
          // The first folio starts the output, because loOutput begins as null and concatenating
          // onto it would give the text "null@...".
          if(i==0)
          {
            loOutput=getTicket(msStore, msDate, msTicket, getTicketType(poFolio[i]));
          }
          else
          {
            loOutput=loOutput+"@"+ getTicket(msStore, msDate, msTicket, getTicketType(poFolio[i]));
          }
         }
         else
         {
           loOutput="#Error, ticket previamente facturado.";
         }
       }
       else
       {
         loOutput="#Error en el digito vertificador.";
       }
      }
      catch( Exception moException )
      {
        loOutput="#Error en el Ticket.";
      }
    }

    if(loOutput.equals(""))
    {
      loOutput="#No se pudo obtener información del ticket, favor de intentarlo más tarde.";
    }

    return loOutput;
   }


   /**
    * Single-folio form of the request. Example: "0150042240327" is 13 characters, so store 0150,
    * ticket 042, year 24, day 032, and it is fetched for 2024-02-01 as type "1". Each failed check
    * ends as a "#" message, and a null or short input returns null.
    */
   public String ticketRequest(String psFolio)
   {
    String loOutput=null;
    String msTicket="";
    String msYear="";
    String msJulian="";
    String msDate="";
    String msStore="";
    String msVerif="";
    System.out.println("processInput psFolio=" + psFolio);
    try
     {
      if(psFolio==null || psFolio.length()<12)
      {
        return null;
      }
      System.out.println("processInput psFolio 2=" + psFolio.length());
      //msStore + msTicket + msYear + msJulian + msDigit
      System.out.println("Antes");
      msStore=psFolio.substring(0, 4);
      System.out.println("msStore=" + msStore);
      if(  Integer.parseInt(msStore) < 101 || Integer.parseInt(msStore) > 2200 )
      {
         throw new Exception();
      }
      if( psFolio.length() == 13 )
      {
        System.out.println("Entro Ticket len=13");
        msTicket=psFolio.substring(4, 7);
        msYear=psFolio.substring(7, 9);
        msJulian=psFolio.substring(9, 12);
        msVerif=psFolio.substring(12, 13);
      }
      else
      {
        System.out.println("Entro Ticket len=16");
        msTicket=getTicketNum16( psFolio );
        msYear=getTicketYear16( psFolio );
        msJulian=getTicketJulian16( psFolio );
        msVerif=getTicketVerif16( psFolio );
      }
      if( !msTicket.matches("[0-9]+") )
      {
         throw new Exception();
      }
      System.out.println("msTicket=" + msTicket);
      System.out.println("msYear=" + msYear);
      System.out.println("msJulian=" + msJulian);
      System.out.println("msVerif=" + msVerif);
      msDate=formatOrdinal(2000 + Integer.parseInt(msYear), Integer.parseInt(msJulian));
      if( validTicketDigit(psFolio) )
      {
        if(validNotBillTicket(msStore, msDate, msTicket))
        {
         System.out.println("msStore=" + msStore + ",msTicket=" + msTicket + ",msYear=" + msYear + ",msJulian=" + msJulian + ",msVerif=" + msVerif + ",msDate=" + msDate);
         loOutput=getTicket(msStore, msDate, msTicket, getTicketType(psFolio));
        }
        else
        {
          loOutput="#Error, ticket previamente facturado.";
        }
      }
      else
      {
        loOutput="#Error en el digito vertificador.";
      }
     }
     catch( Exception moException )
     {
       loOutput="#Error en el Ticket.";
     }
    // An empty result from getTicket means neither source had data, so a generic "#" message is
    // sent instead.
    if(loOutput.equals(""))
    {
      loOutput="#No se pudo obtener información del ticket, favor de intentarlo más tarde.";
    }
    return loOutput;
   }

   /**
    * Returns "#..." if the date cannot be parsed, "$" plus the database result for earlier days,
    * or "&" plus the store data. With no store data it returns an empty string with no prefix.
    */
   String getTicket(String psStore, String psDate, String psTicket, String psTicketType)
   {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String lsTicketData="";
    Date moTicketDate=null;
    Date moToday=null;

    System.out.println("psStore=" + psStore);
    System.out.println("psDate=" + psDate);
    System.out.println("psTicket=" + psTicket);
    System.out.println("psTicketType=" + psTicketType);

    try
    {
       // Formatting and then parsing today's date drops the time of day, so both dates are at
       // midnight and compareTo reflects only whole days.
       moToday=dateFormat.parse(dateFormat.format(new Date()));
       moTicketDate=dateFormat.parse(psDate);
    }
    catch(Exception moException)
    {
      return "#Error con la fecha del ticket.";
    }

    System.out.println("Dias vs hoy : " + moToday.compareTo(moTicketDate));
    System.out.println("moToday.compareTo(moTicketDate)=" + moToday.compareTo(moTicketDate));

    AbcUtils loAbcUtils=new AbcUtils(mexapp30DBConnectionPool.getInstance());
    String lsQryFlag="SELECT CASE WHEN '"+ psDate +"'>=date_id THEN 0 ELSE 1 END from fn_nvc_vw_rate_zero_date";
    String lsQuery="";

    if(psTicketType.equals("2"))
    {
        System.out.println("Venta de dia de hoy");
        lsTicketData = getTodayTicket(psStore, psDate, psTicket, psTicketType );
        if(!lsTicketData.equals(""))
        {
          lsTicketData = "&" + lsTicketData;
        }
    }
    else
    {
      // A positive comparison means the ticket date is before today. Today's or a later date falls
      // through to the live store query.
      if(moToday.compareTo(moTicketDate)>0)
      {
        lsQuery="EXEC [fn_nvc_sp_get_ticket_new] " + psStore + ",'" + psDate + "'," + psTicket;
        System.out.println("lsQuery=" + lsQuery);
        System.out.println("Venta de días pasados");
        // The procedure gets store, quoted date and ticket number. The "$" marker is added even
        // when the query result is empty.
        lsTicketData = "$" + loAbcUtils.queryToString(lsQuery, "@", "|");
      }
      else
      {
        System.out.println("Venta de dia de hoy o ayer");
        lsTicketData = getTodayTicket(psStore, psDate, psTicket, psTicketType );
        if(!lsTicketData.equals(""))
        {
          lsTicketData = "&" + lsTicketData;
        }
      }
    }
    System.out.println("lsTicketData=" + lsTicketData);
    return lsTicketData;
   }



   /**
    * Asks the store's server for a ticket and appends fields to its "|"-separated reply. It
    * returns "" when the reply has five or fewer fields, including when the request failed. psDate
    * must be in yyyy-MM-dd form, because fixed offsets cut year, month and day.
    */
   String getTodayTicket(String psStore, String psDate, String psTicket, String psTicketType)
   {
     System.out.println("getTodayTicket 0");
     Calendar loCal = Calendar.getInstance();
     String msDateTime="";
     final String DATE_FORMAT = "yyMMdd";
     SimpleDateFormat loDateFormat = new SimpleDateFormat(DATE_FORMAT);
     String msYear=psDate.substring(0,4);
     String msMonth=psDate.substring(5,7);
     String msDay=psDate.substring(8,10);
     String msConcept="";
     String msUnit="NO APLICA";
     DecimalFormat df = new DecimalFormat("##########.##");

     String msIEPSAmount0="0.00";
     String msIEPSAmount16="0.00";
     System.out.println("getTodayTicket 1");
    if( psTicketType.equals("1") )
    {
      msConcept= "PQT. DE ALIMENTOS TASA XX.XX% (CONSUMO:" + psDate + ")";
    }
    else
    {
      msConcept= "PQT. DE ALIMENTOS TASA XX.XX% (ANTICIPO:" + psDate + ")";
    }
     System.out.println("getTodayTicket 2");
     // Calendar months start at zero, hence the minus one. For "2024-02-01" this builds the yyMMdd
     // text "240201" for the URL.
     loCal.set(Integer.parseInt(msYear),Integer.parseInt(msMonth)-1,Integer.parseInt(msDay),0,0,0);
     msDateTime = loDateFormat.format(loCal.getTime());
     String lsUrl="http://" + getStoreIp(psStore) + "/php/factelec.php?fecha=" + msDateTime + "&ticket=" + psTicket + "&tipo=" + psTicketType;

     System.out.println("getTodayTicket 3");
     WGet moWGet=new WGet();
     String lsTicketData="";
     System.out.println("getTodayTicket 4=" + lsUrl);
     System.out.println(moWGet.getPage(lsUrl));
     try
     {
       lsTicketData=moWGet.getPage(lsUrl);
     }
     catch(Exception moException)
     {
         moException.printStackTrace();
         moException.getMessage();
     }

     System.out.println("lsTicketData=" + lsTicketData);
     System.out.println("getTodayTicket 5");

     String[] loData=null;
     // Fields 2, 3 and 4 must be numbers, because the total parses them and a bad value throws
     // NumberFormatException from this method.
     if(lsTicketData.split("\\|").length>4)
     {
      loData=lsTicketData.split("\\|");
      System.out.println("Double.parseDouble(loData[2])=" + Double.parseDouble(loData[2]));
      System.out.println("Double.parseDouble(loData[3])=" + Double.parseDouble(loData[3]));
      System.out.println("Double.parseDouble(loData[4])=" + Double.parseDouble(loData[4]));
     }
     else
     {
      return "";
     }

     // Replies with fewer than seven or eight fields have no index 6 or 7. The resulting
     // ArrayIndexOutOfBoundsException is caught, and the amount stays "0.00".
     try
     {
      msIEPSAmount0=loData[6];
     }
     catch(Exception moException)
     {
       msIEPSAmount0="0.00";
     }

     try
     {
      msIEPSAmount16=loData[7];
     }
     catch(Exception moException)
     {
       msIEPSAmount16="0.00";
     }

     System.out.println("lsTicketData=" + lsTicketData);
     System.out.println("msIEPSAmount0=" + msIEPSAmount0);
     System.out.println("msIEPSAmount16=" + msIEPSAmount16);

     // Example reply "a|b|10.00|1.60|0|x|2.00|0.50" gives 10 + 1.6 + 0 + 2 + 0.5 = 14.1.
     double ldTotal=Double.parseDouble(loData[2]) + Double.parseDouble(loData[3]) + Double.parseDouble(loData[4]) + Double.parseDouble(msIEPSAmount0) +Double.parseDouble(msIEPSAmount16);
     String[] loTicketData=lsTicketData.split("\\|");
     System.out.println("loTicketData.length=" + loTicketData.length);
     // With seven or more fields, only the first six are kept, so the IEPS amounts appended below
     // take positions 11 and 12 instead of being repeated. Shorter replies are kept whole.
     if(loTicketData.length>=7)
     {
        lsTicketData=loTicketData[0] + "|" + loTicketData[1] + "|" + loTicketData[2] + "|" + loTicketData[3] + "|" + loTicketData[4] + "|" + loTicketData[5];
     }

     // The format "##########.##" drops trailing zeros, so 14.10 prints as "14.1". The example
     // reply becomes "a|b|10.00|1.60|0|x|1|14.1|<concept>|NO APLICA|<tax>|2.00|0.50".
     lsTicketData=lsTicketData + "|" + "1" + "|" + df.format(ldTotal) + "|" + msConcept + "|" + msUnit + "|" + getTaxRate(psStore)+ "|" + msIEPSAmount0 + "|" + msIEPSAmount16;

     System.out.println("ldTotal=" + df.format(ldTotal));
     System.out.println("lsTicketData=" + lsTicketData);
     return lsTicketData;
     }

     /**
      * Looks up the store's tax value, passing empty separators because the query returns one
      * column for one store.
      */
     String getTaxRate(String psStore)
     {
        AbcUtils loAbcUtils=new AbcUtils(mexapp30DBConnectionPool.getInstance());
        return loAbcUtils.queryToString("select tax from op_yrg_cat_store where store_id=" + psStore, "","");
     }

     /**
      * Looks up the store's address, which is used as the host of the ticket URL in
      * getTodayTicket.
      */
     String getStoreIp(String psStore)
     {
        AbcUtils loAbcUtils=new AbcUtils(mexapp30DBConnectionPool.getInstance());
        return loAbcUtils.queryToString("select ip from ss_cat_store_ip where store_id=" + psStore, "","");
     }

   /**
    * clear() removes the current time, so only the year and the day of year set the date. Calendar
    * is lenient by default, so day 0 becomes the last day of the previous year and days past the
    * year's end roll into the next year.
    */
   static String formatOrdinal(int year, int day)
   {
      Calendar cal = Calendar.getInstance();
      cal.clear();
      cal.set(Calendar.YEAR, year);
      cal.set(Calendar.DAY_OF_YEAR, day);
      Date date = cal.getTime();
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
      return formatter.format(date);
   }

   boolean validTicketDigit(String psFolio)
   {
    return true;
   }

   /**
    * Only the exact reply "0" counts as not yet billed. Any other text, including an empty result,
    * makes the ticket count as billed.
    */
   boolean validNotBillTicket(String psStore, String psDate, String psTicket)
   {
     AbcUtils loAbcUtils=new AbcUtils(mexapp30DBConnectionPool.getInstance());
     String lsQuery="EXEC [fn_nvc_sp_valid_ticket] " + psStore + ",'" + psDate + "'," + psTicket;
     System.out.println("validNotBillTicket=" + lsQuery);
     String  lsFlag=loAbcUtils.queryToString(lsQuery, "","");
     if( lsFlag.equals("0"))
     {
        return true;
     } 
     else
     {
        return false;
     }
   }


}
