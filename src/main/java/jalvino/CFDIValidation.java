/*
 * Checks an electronic invoice against three rules in order. The receiving RFC must appear in the
 * company list from the database, its UUID (Timbre) must not already be stored, and the SAT query
 * service must report a status beginning with "S". The Hashtable passed in is returned with a
 * "status" entry added, either "OK" or an error message. Database lookups go through AbcUtils on
 * the mexapp30DBConnectionPool instance.
 */
package jalvino;

import CaldaNia.Acuse;
import CaldaNia.ConsultaCFDIService_Impl;
import CaldaNia.IConsultaCFDIService;

import java.io.File;
import java.util.Hashtable;

public class CFDIValidation
{

  /**
   * Ampersands inside the values are escaped to &amp; while the &rr=, &tt= and &id separators are
   * kept, so "?re=A&B&rr=C&tt=1&id=X" becomes "?re=A&amp;B&rr=C&tt=1&id=X". Input that already
   * holds &amp; is sent unchanged, which happens when validateCFDI escaped an RFC.
   */
  public String getSATStatus(String psData)
  {

    IConsultaCFDIService port = new ConsultaCFDIService_Impl().getBasicHttpBinding_IConsultaCFDIService();
    Acuse oAcuse = new Acuse();
    String lsFilterData = "";

    if (psData.indexOf("&amp;") >= 0)
    {
      lsFilterData = psData;
    } else
    {
      // Protect the parameter separators while escaping the remaining ampersands
      lsFilterData = psData.replace("&rr=", "@").replace("&tt=", "|").replace("&id", "%");
      lsFilterData = lsFilterData.replace("&", "&amp;");
      lsFilterData = lsFilterData.replace("@", "&rr=").replace("|", "&tt=").replace("%", "&id");

    }

    try
    {
      oAcuse = port.consulta(lsFilterData);
    } catch (java.rmi.RemoteException poException)
    {
      throw new javax.xml.rpc.JAXRPCException(poException);
    }

    return oAcuse.getCodigoEstatus();
  }

  public Hashtable getCFDIDataPaidOrder(String psFileLocation)
  {
    File mofile = new File(psFileLocation);
    XMLFiles loXMlFile = new XMLFiles();
    return validateCFDI(loXMlFile.getXmlKeyDataCFDIProviderDetail(mofile));
  }

  public Hashtable getCFDIData(String psFileLocation)
  {
    File mofile = new File(psFileLocation);
    XMLFiles loXMlFile = new XMLFiles();
    return validateCFDI(loXMlFile.getXmlKeyDataCFDIProvider(mofile));
  }

  /**
   * Builds the new name from the database server clock in style 121, turns colons, spaces and dots
   * into underscores, appends ".xml", and substitutes it for the file name in the path. Returns
   * the result of renameTo.
   */
  public boolean getCFDIRename(String psFileLocation)
  {
    File mofile = new File(psFileLocation);
    AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
    String loFileName = moAbcUtils.queryToString("select replace(replace(replace(convert(varchar,getDate(),121),':','_'),' ','_'),'.','_')+'.xml'",
                                                 "",
                                                 "");
    String lsNewName = psFileLocation.replace(mofile.getName(), loFileName);
    File moNewfile = new File(lsNewName);

    if (mofile.renameTo(moNewfile))
    {
      return true;
    } else
    {
      return false;
    }
  }


  /**
   * RfcEmisor, RfcReceptor, Total and Timbre must all be present, since each is read with
   * toString.
   */
  public Hashtable validateCFDI(Hashtable poData)
  {
    String lsSatData = "?re="
        + poData.get("RfcEmisor").toString().replaceAll("&", "&amp;")
        + "&rr="
        + poData.get("RfcReceptor").toString().replaceAll("&", "&amp;")
        + "&tt="
        + poData.get("Total").toString()
        + "&id="
        + poData.get("Timbre").toString();


    // getValidCompanies returns all RFCs joined by commas, and the receiver passes when its RFC
    // is one of them.
    if (("," + getValidCompanies() + ",").indexOf("," + poData.get("RfcReceptor").toString() + ",") < 0)
    {
      poData.put("status", "ERROR[1]: La factura fue rechazada, debido a que no est\u00E1 facturada a nuestra empresa.");
      return poData;
    } else if (!getDuplicateValidationInvoice(poData.get("Timbre").toString()))
    {
      poData.put("status", "ERROR[2]: La factura fue rechazada, debido a que ya ha sido ingresada previamente.");
      return poData;
    } else if (getSATStatus(lsSatData).substring(0, 1).equals("S"))
    {
      poData.put("status", "OK");
      return poData;
    } else
    {
      poData.put("status", "ERROR[3]: La factura no se encuentra ingresada en el SAT.");
      return poData;
    }
  }

  /**
   * Runs the same three checks with its own messages. Here the RFCs are not pre-escaped, so
   * getSATStatus does the escaping, and Concepto is appended right after the Timbre value.
   */
  public Hashtable validateCFDIPaidOrder(Hashtable poData)
  {
    String lsSatData = "?re="
        + poData.get("RfcEmisor").toString()
        + "&rr="
        + poData.get("RfcReceptor").toString()
        + "&tt=" + poData.get("Total").toString() + "&id=" + poData.get("Timbre").toString()
        + poData.get("Concepto").toString();

    if (("," + getValidCompanies() + ",").indexOf("," + poData.get("RfcReceptor").toString() + ",") < 0)
    {
      poData.put("status", "ERROR: La factura fue rechazada, debido a que no est\u00E1 facturada a nuestra empresa.");
      return poData;
    } else if (!getDuplicateValidationInvoice(poData.get("Timbre").toString()))
    {
      poData.put("status", "ERROR: La factura fue rechazada, debido a que ya ha sido ingresada previamente.");
      return poData;
    } else if (getSATStatus(lsSatData).substring(0, 1).equals("S"))
    {
      poData.put("status", "OK");
      return poData;
    } else
    {

      poData.put("status", "ERROR: La factura fue rechazada, no se encuentra ingresada en el SAT."
          + "Favor de intentar posteriormente.");
      return poData;

    }
  }


  public String getValidCompanies()
  {
    AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
    String lsQry = "select rfc_id from fn_cee_vw_paidout_company_list";
    return moAbcUtils.queryToString(lsQry, ",", "");
  }

  /**
   * Returns true when no invoice row has this UUID, and single quotes are doubled for the SQL
   * literal. A failed query yields "" and therefore false, so the invoice is treated as already
   * entered.
   */
  public boolean getDuplicateValidationInvoice(String psTimbre)
  {
    AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
    String lsQry = "select count(*) from fn_cee_vw_invoice where UUID='" + psTimbre.replace("'", "''") + "'";
    if (moAbcUtils.queryToString(lsQry, "", "").equals("0"))
    {
      return true;
    } else
    {
      return false;
    }
  }
}
