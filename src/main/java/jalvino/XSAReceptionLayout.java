/*
 * Loads invoice text files from a folder into SQL Server tables and moves each loaded file into a
 * process subfolder. readFiles passes every .TXT name to loadFile. loadFile has getXsaKeyData
 * group the file's pipe-delimited lines by their two-character record code, runs
 * isDuplicateInvoice, then inserts one header row, one detail row per 05 record and one tax row
 * per 06 or 07 record. Each insert method builds its own AbcUtils over the shared singleton pool.
 * All of them key their rows by the rfc_supp, serial_num and invoice_no values taken from the 01
 * and 02 records.
 */
package jalvino;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class XSAReceptionLayout {
    
    /**
     * Returns false if any .TXT file fails to load, but still processes the rest. A null listing
     * (path missing or not a directory) returns true with nothing loaded. The name test ignores
     * case, so a.txt and B.TXT both qualify, while the process folder itself is skipped because
     * its name lacks the ending.
     */
    public boolean readFiles(String psPath)
    {
        boolean lbStatus=true;
        // The folder is created before listing so loadFile always has a target to move files into;
        // the backslash join assumes Windows-style paths.
        new File(psPath+"\\process").mkdirs();
        File loDir = new File(psPath);
        String[] children = loDir.list();
        String lsFilename="";
        
        if (children != null) 
        {
            for (int i=0; i<children.length; i++) {
                lsFilename=children[i];
                if (lsFilename.toUpperCase().endsWith(".TXT")) {

                    if(!loadFile(new File(psPath,lsFilename).getPath(),psPath+"\\process"))
                    {
                        lbStatus=false;
                    }
                }
            }
        }
        
        return lbStatus;
    }

    /**
     * Field positions count the record code as index 0, so poLine01 needs at least nine fields:
     * serial 1, invoice 2, date 3, document type 4, currency 5, subtotal 7, total 8.
     * payment_method, approval_year and approval_num are always written as empty strings.
     */
    public boolean setLoadMaster(String[] poLine01,String[] poLine02,String[] poLine04,String[] poLine08)
    {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        String lsRfcSupp= poLine02[1].trim();
        String lsSuppName= poLine02[2].trim();
        String lsRfcReceiver=poLine04[1].trim();
        // Unlike the other fields, the receiver name is not trimmed.
        String lsReceiverName =poLine04[2];
        String lsSerialNum=poLine01[1].trim();
        String lsInvoiceNo= poLine01[2].trim();
        String lsInvoiceDate =poLine01[3].trim();
        String lsPaymentMethod ="";
        String lsDocumentType =poLine01[4].trim();
        String lsApprovalYear="";
        String lsApprovalNum="";
        String lsStoreReceptionId = "";
        String lsReceptionDate = "";
        String lsReceptionNumber = "";
        // With no 08 record, lsLine08 is "" and splitting it gives one empty element, so the test
        // fails and the reception columns stay empty; a present 08 record needs at least four
        // fields.
        if(poLine08.length>1)
        {
            lsStoreReceptionId =poLine08[3].trim();
            lsReceptionDate =poLine08[2].trim();
            lsReceptionNumber =poLine08[1].trim();
        }
        String lsSubtotalAmount= poLine01[7].trim();
        String lsTotalAmount=poLine01[8].trim();
        String msCurrency=poLine01[5].trim();
        String lsQryMaster="INSERT INTO [fn_nvc_XSA_reception_invoice] (rfc_supp,supp_name,rfc_receiver,receiver_name,serial_num,invoice_no,invoice_date," +
                        "payment_method,document_type,approval_year,approval_num,store_reception_id,reception_date,reception_number," +
                        "subtotal_amount,total_amount,currency) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        loAbcUtils.executeSQLCommand(lsQryMaster,new String[]{lsRfcSupp,lsSuppName,lsRfcReceiver,lsReceiverName,lsSerialNum,
                    lsInvoiceNo,lsInvoiceDate,lsPaymentMethod,lsDocumentType,lsApprovalYear,lsApprovalNum,lsStoreReceptionId,
                    lsReceptionDate,lsReceptionNumber,lsSubtotalAmount,lsTotalAmount,msCurrency});
        return true;
    }
    
    /**
     * psLine05 holds all 05 records joined by &&. For example, "05|P1|2|PZ|Bolt|5.00|10.00" gives
     * product_id P1, quantity 2, unit PZ, concept Bolt, unit_cost 5.00 and cost 10.00. An empty
     * string inserts nothing instead of splitting into one empty record.
     */
    public boolean setLoadDetail(String[] poLine01,String[] poLine02,String psLine05)
    {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        String lsRfcSupp = poLine02[1].trim();
        String lsSerialNum=poLine01[1].trim();
        String lsInvoiceNo =poLine01[2].trim();
        String lsApprovalYear="";
        String lsApprovalNum="";
        String lsQuantity="";
        String lsUnit="";
        String lsConcept="";
        String lsUnitCost="";
        String lsCost="";
        String lsProductId="";
        String lsQryDetail="INSERT INTO [fn_nvc_XSA_reception_invoice_detail] (rfc_supp,serial_num,invoice_no,approval_year,approval_num," +
                            "quantity,unit,concept,unit_cost,cost,product_id) values (?,?,?,?,?,?,?,?,?,?,?)";
        
        String[] loLine05Data = psLine05.isEmpty() ? new String[0] : psLine05.split("&&");
        for(int i=0;i<loLine05Data.length;i++)
        {
            String[] loLine05Result;
            // String.split drops trailing empty fields, so a record whose last fields are blank is
            // shorter than seven elements.
            loLine05Result = loLine05Data[i].split("\\|");
            lsProductId=loLine05Result[1].trim();
            lsQuantity=loLine05Result[2].trim();
            lsUnit=loLine05Result[3].trim();
            lsConcept=loLine05Result[4].trim();
            lsUnitCost=loLine05Result[5].trim();
            lsCost=loLine05Result[6].trim();
		    
            // Values follow the column list, so product_id, read from field 1, is passed last.
            loAbcUtils.executeSQLCommand(lsQryDetail,new String[]{lsRfcSupp,lsSerialNum,lsInvoiceNo,lsApprovalYear,lsApprovalNum,
                                    lsQuantity,lsUnit,lsConcept,lsUnitCost,lsCost,lsProductId});
        }
        return true;
    }
    
    /**
     * Each &&-separated record becomes one tax row. A 07 record such as "07|T|16.00|0.16" is
     * stored as TRASLADADO with type T, amount 16.00 and rate 0.16. Any other record is stored as
     * RETENIDO with an empty rate and needs only three fields.
     */
    public boolean setLoadTax(String[] poLine01,String[] poLine02,String psLine0607)
    {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        String lsRfcSupp = poLine02[1].trim();
        String lsSerialNum=poLine01[1].trim();
        String lsInvoiceNo = poLine01[2].trim();
        String lsApprovalYear = "";
        String lsApprovalNum = "";
        String lsTaxOrigen = "";
        String lsTaxType = "";
        String lsTaxAmount = "";
        String lsTaxRate = "";
        String lsQryTaxDetail = "INSERT INTO [fn_nvc_XSA_tax] (rfc_supp,serial_num,invoice_no,approval_year,approval_num,tax_origen,tax_type,tax_amount,tax_rate) " +
                            "values (?,?,?,?,?,?,?,?,?)";
        String[] loLine0607Data = psLine0607.isEmpty() ? new String[0] : psLine0607.split("&&");
        for(int i=0;i<loLine0607Data.length;i++)
        {
            String[] loLine0607Result ;
            loLine0607Result = loLine0607Data[i].split("\\|");
            if(loLine0607Result[0].equals("07"))
            {
                lsTaxOrigen= "TRASLADADO";
                lsTaxRate = loLine0607Result[3].trim();
                        
            }
            else
            {
                lsTaxOrigen= "RETENIDO";			
                // Reset on every pass so a rate from an earlier 07 record never carries into this
                // row.
                lsTaxRate = "";
            }
            lsTaxType = loLine0607Result[1].trim();
            lsTaxAmount = loLine0607Result[2].trim();
	    loAbcUtils.executeSQLCommand(lsQryTaxDetail,new String[]{lsRfcSupp,lsSerialNum,lsInvoiceNo,lsApprovalYear,lsApprovalNum,
                                    lsTaxOrigen,lsTaxType,lsTaxAmount,lsTaxRate});
        }
        return true;
    }
    
    /**
     * Counts header rows with the same rfc_supp and invoice_no, and adds serial_num only when the
     * serial is non-empty. A result of "0" returns false; otherwise the duplicate stored procedure
     * runs with these values and true is returned. Serial and invoice are used as read, without
     * trimming.
     */
    boolean isDuplicateInvoice(String[] poLine01,String[] poLine02)
    {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        System.out.println("isDuplicateInvoice1");
        String lsRfcSupp = poLine02[1].trim();
        System.out.println("isDuplicateInvoice2");
        String lsSerial = poLine01[1];
        System.out.println("isDuplicateInvoice3");
        String lsInvoice = poLine01[2];
        // single quotes are doubled so file values cannot break out of the SQL literals
        String lsQry = "select count (*) from fn_nvc_XSA_reception_invoice where rfc_supp='"+lsRfcSupp.replace("'","''")+"' and invoice_no='"+lsInvoice.replace("'","''")+"'";
        if(!lsSerial.equals(""))
        {
            lsQry += " and serial_num='"+lsSerial.replace("'","''")+"' ";
        }
        if(loAbcUtils.queryToString(lsQry,"","").equals("0"))
        {
            return false;
        }
        loAbcUtils.executeSQLCommand("EXEC fn_nvc_sp_XSA_handle_duplicate_invoice ?,?,?",new String[]{lsRfcSupp,lsSerial,lsInvoice});        
        return true;
    }
    
    /**
     * Returns false when the file cannot be read or an insert reports false. The header insert
     * runs before detail and tax, and each call gets freshly split arrays. The file is moved only
     * when all three succeed, and true is returned even if the move fails.
     */
    boolean loadFile(String psFilename,String psDestinationPath)
    {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        String[] loResults;
        
        loResults = getXsaKeyData(psFilename);
        if (loResults == null)
        {
            return false;
        }
        System.out.println("loResults[0]="+loResults[0]);
        System.out.println("loResults[1]="+loResults[1]);
        isDuplicateInvoice(loResults[0].split("\\|"),loResults[1].split("\\|"));
       
        boolean lbMaster=false;
        boolean lbDetail=false;
        boolean lbTax=false;
        // Result indexes: 0 is the 01 record, 1 is 02, 2 is 04, 3 the joined 05 records, 4 the
        // joined 06/07 records, 5 the 08 record.
        lbMaster=setLoadMaster(loResults[0].split("\\|"),loResults[1].split("\\|"),loResults[2].split("\\|"),loResults[5].split("\\|"));
        System.out.println("setLoadMaster");
        lbDetail=setLoadDetail(loResults[0].split("\\|"),loResults[1].split("\\|"),loResults[3]);
        System.out.println("setLoadDetail");
        lbTax=setLoadTax(loResults[0].split("\\|"),loResults[1].split("\\|"),loResults[4]);
        System.out.println("setLoadTax");
        
        try 
        {
            if (lbMaster && lbDetail && lbTax)
            {
                // Moving the file, under its own name, takes it out of the scanned folder so a
                // later readFiles pass does not load it again.
                if (new File(psFilename).renameTo(new File(psDestinationPath, new File(psFilename).getName()))) 
                {
                    new File(psFilename).delete();
                }                
            }
            else
            {
                return false;
            }
            
        } 
        catch (Exception moException) 
        { 
            moException.printStackTrace();
            System.out.println(moException.getMessage());
        }
        return true;
    }
    
    /**
     * Keeps records by leading code: the last 01, 02, 04 and 08 lines win, while 05 lines and
     * 06/07 lines are joined with &&. Returns six strings in that order, with "" for any absent
     * code, or null when reading fails.
     */
    public String[] getXsaKeyData(String psTxtFilePath){
        String msRfcEmisor = "";
        String msRfcReceptor = "";
        String msTotal = "";
	String msFolio = "";
	String msAñoAprobacion = "";
	String msNumAprobacion = "";
	String msSerie = "";
	String msFecha = "";
        String msFullTicket = "";
        String msTicket = "";
        String msTicketDate = "";
        String msStore = "";
        String msNetAmount = "";
        String msTax = "";
        String lsLine01 ="";
        String lsLine02 ="";
        String lsLine04 ="";
        String loLine05 ="";
        String loLine0607 ="";
        String lsLine08 ="";
        int liCount05=0;
        int liCount0607=0;
        
    try
    {
    BufferedReader br = new BufferedReader(new FileReader(psTxtFilePath));
    try
    {
        StringBuilder sb = new StringBuilder();
        String line = br.readLine();

        while (line != null) {
            // Only the 01 code is tested on the first line; each later line is tested against
            // every code just after it is read below.
            if(line.startsWith("01"))
            {
                lsLine01=line; //invoice info
            }
            sb.append(line);
            sb.append("\n");
            line = br.readLine();
            if(line!=null)
            {
                if(line.startsWith("01"))
                {
                    lsLine01=line; //invoice info
                }
                if(line.startsWith("02"))
                {
                    lsLine02=line; //Supplier data
                }
                if(line.startsWith("04"))
                {
                    lsLine04=line; //Receiver data
                }
                if(line.startsWith("05"))
                {
                    if(loLine05.isEmpty())
                    {
                        loLine05=line; //product information
                    }
                    else
                    {
                        loLine05=loLine05 +"&&"+line;
                    }
                }
                if(line.startsWith("06") || line.startsWith("07"))
                {
                    if(loLine0607.isEmpty())
                    {
                        loLine0607=line; //tax information
                    }
                    else
                    {
                        loLine0607=loLine0607+"&&"+line;
                    }
                }                
                if(line.startsWith("08"))
                {
                    lsLine08=line; //Reception note data (optional)
                }
            }
        }

    } finally {
        // Closing in finally releases the handle even on a read error, so loadFile can later move
        // the file.
        br.close();
    }
    }
    catch(Exception moException)
    {
        moException.printStackTrace();
        // null makes loadFile report this file as failed.
        return null;
    }
  
    return new String[]{lsLine01,lsLine02,lsLine04,loLine05,loLine0607,lsLine08};
}    
}
