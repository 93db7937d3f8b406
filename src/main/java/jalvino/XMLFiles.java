/*
 * Reads invoice XML files from a folder, pulls key fields out of each one with DOM parsing, and
 * writes them to the database through AbcUtils, one file at a time. The folder loops list the
 * directory, keep names ending in .XML in any case, and hand each full path to a per-file loader.
 * The ticket loaders delete a file only when the data layer reports no exception message, so a
 * file that stays in the folder marks a failed load. loadFile gets a positional array from
 * getXmlKeyData, which chooses the prefixed or unprefixed parser by looking at the first lines, and
 * binds it to an INSERT. The purchase-order loader instead validates through CFDIValidation,
 * checks the currency against the order and calls a stored procedure. The class keeps no fields,
 * so each method builds its own AbcUtils from the shared pool instance.
 */
package jalvino;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no fields: every method creates its own AbcUtils from
 * mexapp30DBConnectionPool.getInstance() and its own parser, so an instance carries no state from
 * one call to the next.
 */
public class XMLFiles { 
    
    /**
     * Keeps the parser from resolving external entities and DTDs.
     */
    private static String toSQLLiteral(String psValue) {
        // Wraps the value in single quotes and doubles each quote inside it, so the text can be
        // pasted into a SQL string literal; for example order 12'3 becomes '12''3'. String.valueOf
        // turns a null argument into the text null, so a null order is sent as 'null' rather than
        // failing here.
        return "'" + String.valueOf(psValue).replace("'", "''") + "'";
    }

    /**
     * Every parsing method calls this on its factory before newDocumentBuilder, because the
     * settings only apply to builders made afterwards. setFeature throws
     * ParserConfigurationException when the parser implementation does not know a feature; the
     * callers catch it in their outer try, so the file is then treated as holding no data.
     */
    private static void disableExternalEntities(DocumentBuilderFactory poFactory) throws ParserConfigurationException {
        poFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        poFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        poFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        poFactory.setXIncludeAware(false);
        poFactory.setExpandEntityReferences(false);
    }
    
    /**
     * Loads every XML file of the folder as an invoice of the given order.
     * Returns "OK" or the last status other than "OK".
     */
    
    public String loadXMLPOFilesToDB(String psPath,String psOrder){
        System.out.println("XMLFiles=" + psPath);
        String lsResult = "OK";
        File loDir = new File(psPath);
        // File.list returns bare names, not paths, in no guaranteed order, and returns null when
        // psPath is not a readable directory; in that case the loop is skipped and the method
        // returns OK.
        String[] children = loDir.list(); 
        String lsFilename = "";
        String lsStatus = "OK";

        if ( children != null) {
            for (int i=0; i<children.length; i++) {
                lsFilename = children[i];
                if(lsFilename.toUpperCase().endsWith(".XML")){
                    // The path is built by plain concatenation, so psPath must already end with a
                    // separator: with psPath in/ and name a.XML the loader gets in/a.XML, while in
                    // would give ina.XML. The suffix test upper-cases the name first, so a.xml,
                    // a.Xml and a.XML all qualify.
                    lsStatus = loadPOFile(psPath + "" + lsFilename,psOrder);
                }
                // Worked example: four XML files returning OK, E1, OK, E2 give E2, and an empty
                // folder or a folder with no XML files gives OK.
                if(!lsStatus.equals("OK"))  
                    lsResult = lsStatus;
            }
        }
        return lsResult;
    }

    
     /**
     * Inserts the key data of every XML file of the folder.
     * Returns false if any file could not be loaded.
     */
    
    public boolean loadXMLFilesToDB(String psPath){
        System.out.println("XMLFiles=" + psPath);
        boolean lbStatus = true;
        File loDir = new File(psPath);
        // Uses the same listing rules as loadXMLPOFilesToDB: a null listing returns true, names
        // are appended directly to psPath, and the .XML test ignores case.
        String[] children = loDir.list(); 
        String lsFilename = "";

        if ( children != null) {
            for (int i=0; i<children.length; i++) {
                lsFilename = children[i];
                if(lsFilename.toUpperCase().endsWith(".XML")){
                    // A failing file does not stop the loop; the remaining files are still loaded
                    // and only the final result drops to false.
                    if(!loadFile(psPath + "" + lsFilename))
                        lbStatus = false;
                }
            }
        }
        return lbStatus;
    }
    


    /**
     * Validates one invoice against a purchase order. If it passes, the invoice is registered
     * through a stored procedure and moved to the import share; otherwise the reason it was
     * rejected is recorded. File.delete is called on the input on every path that reaches a
     * return except a failed move. Registration returns OK or the procedure's error, and a
     * rejection returns the status it records.
     */
    String loadPOFile(String psFilename,String psOrder) {
        //Variables
        Hashtable loResults; 
        String lsRetention,msTax,lsStatus,lsRetentionISR;  
        String lsReducedFileName="";
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        File loXMLFile = new File(psFilename);
        // Host of the share that accepted files are moved to; the destination built below is a UNC
        // path under its Import folder.
        String msCOFIDIServer = "importserver.example";
        //Declaracion de la clase de valdiacion
        CFDIValidation loValidation = new CFDIValidation();    
                

        // The returned Hashtable is read below with toString, so every key this method uses
        // (Retention, RetentionISR, Tax, Date, status, Timbre, Moneda, RfcEmisor and the others)
        // must be present. A missing key makes get return null, and the toString call then throws
        // NullPointerException out of the method before the file is touched.
        loResults       = loValidation.getCFDIDataPaidOrder(loXMLFile.getAbsolutePath());
        lsRetention     = loResults.get("Retention").toString(); 
        lsRetentionISR  = loResults.get("RetentionISR").toString();
        msTax           = loResults.get("Tax").toString();
        loResults.get("Date").toString();
        lsStatus        = loResults.get("status").toString();  
        
        System.out.println("lsStatus C");
        // Empty retention, ISR retention and tax values are replaced by 0, so the stored procedure
        // gets a numeric text for those three parameters; other empty fields are passed on as
        // empty strings.
        if(lsRetention.equals(""))
            lsRetention="0";
        
        if(lsRetentionISR.equals(""))
            lsRetentionISR="0";
        
        if(msTax.equals(""))
            msTax="0";
        
        lsReducedFileName = "";
        System.out.println("JANEUUID="+loResults.get("Timbre").toString()); 
        
        // A currency mismatch replaces whatever status the validator gave with a warning text,
        // which sends the invoice down the rejection branch even when the validator said OK; that
        // warning is what the rejection row stores.
        if(!validCoin(psOrder,loResults.get("Moneda").toString()))
            lsStatus = "AVISO: La moneda ingresada en la factura (" + loResults.get("Moneda").toString() + ") parece no coincidir con la moneda de la Orden, favor de revisarlo."; 



        // Only an exact OK goes on to registration; any other text, including the currency
        // warning, takes the else branch.
        if(lsStatus.equals("OK")){  
            System.out.println("lsStatus D="+loResults.get("Moneda").toString());
            String lsCompanyRFC="",lsScope="";
            // Both lookups quote the order number with toSQLLiteral. The company RFC becomes a
            // folder name in the destination path, and the order type is passed as the first
            // parameter of the stored procedure.
            lsCompanyRFC = loAbcUtils.queryToString("select rfc_id from [dbo].[fn_cee_pay_order] a inner join [fn_nvc_vw_cat_company] b on a.company_ow=b.company_ow_code where order_no=" + toSQLLiteral(psOrder), "", "") ;
            lsScope = loAbcUtils.queryToString("select type from [fn_cee_pay_order] where order_no=" + toSQLLiteral(psOrder), "", "") ;
            // The fifteen placeholders are bound in array order: scope, order, issuer RFC,
            // receiver RFC, name, date, subtotal, tax, Retention, RetentionISR, total, Timbre,
            // first concept, series and folio. Adding or moving a parameter means changing this
            // array and the procedure signature together.
            String msUpdateQuery = "exec fn_cee_sp_paid_out_order_load_serie ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";

            String[] laParams = { lsScope,psOrder,loResults.get("RfcEmisor").toString(),loResults.get("RfcReceptor").toString(),loResults.get("Nombre").toString(),loResults.get("Date").toString(),loResults.get("SubTotal").toString(),msTax,lsRetention,lsRetentionISR,loResults.get("Total").toString(),loResults.get("Timbre").toString(),loResults.get("FirstConcept").toString() ,loResults.get("Serie").toString() ,loResults.get("Folio").toString() };
            loAbcUtils.executeSQLCommand(msUpdateQuery, laParams);      
            System.out.println("loAbcUtils.moExceptionHandler.getExceptionMessage()=" + loAbcUtils.moExceptionHandler.getExceptionMessage());

            // Success is judged from the data layer's exception handler, not the handler printed
            // just above. A non-null message means the procedure failed; the file is then deleted
            // and the method returns that message at once without moving it.
            if(loAbcUtils.moDataLayer.moExceptionHandler.getExceptionMessage()!=null){ 
                System.out.println(loAbcUtils.moDataLayer.moExceptionHandler.getExceptionMessage());   
                loXMLFile.delete();
                return loAbcUtils.moDataLayer.moExceptionHandler.getExceptionMessage();
            }
            else{
                // getTime lets the database server supply the timestamp, so names follow the
                // server clock and look like orderyyyy-mm-dd_hh_mi_ss_mmm.
                lsReducedFileName = "order" + getTime();
                String msRemoteDir="";
                // The doubled backslashes are Java escapes, so the path starts with two
                // backslashes: \\server\Import\<company RFC>\PO_<order>_order<timestamp>.xml. For
                // example, order 55 yields a name like PO_55_orderyyyy-mm-dd_hh_mi_ss_mmm.xml in
                // the company folder.
                msRemoteDir = "\\\\" + msCOFIDIServer + "\\Import\\" + (lsCompanyRFC) + "\\" + "PO_" + psOrder + "_" + lsReducedFileName.replace(".xml","") + ".xml" ;
                File moNewFile = new File(msRemoteDir);
                // The move goes through File.renameTo, so the share must be reachable from this
                // machine under that path; when renameTo fails the file stays in the folder.
                if(loXMLFile.renameTo(moNewFile))
                    loXMLFile.delete();
                return loResults.get("status").toString();
            }
        }    
        else  
        { 
            // The rejected file is deleted before the status row is written, so it is gone even if
            // the insert below fails.
            loXMLFile.delete(); 
            // Records the rejection with seven bound values: order, issuer RFC, receiver RFC,
            // UUID, the status text (possibly the currency warning), issuer name and currency.
            String msInsertErrorQuery = "INSERT INTO fn_cee_load_full_invoice_status (order_id,rfc_emisor,rfc_receptor,UUID,status,razon_social,coin) values (?,?,?,?,?,?,?)";
            String[] laParams = {psOrder,loResults.get("RfcEmisor").toString(),loResults.get("RfcReceptor").toString(),loResults.get("Timbre").toString() ,lsStatus,loResults.get("Nombre").toString(),loResults.get("Moneda").toString()};
            loAbcUtils.executeSQLCommand(msInsertErrorQuery, laParams);        
            // Returns the stored status, which is the currency warning when the currency check
            // replaced the validator's.
            return lsStatus;
        } 

    }

    /**
     * Counts the rows where the order's coin maps, through the coin catalog, to an equivalent_coin
     * containing the invoice currency text anywhere, using a LIKE with % on both sides. For
     * example, equivalent_coin MXN,PESOS with invoice MXN gives a count of 1 and true, while an
     * unknown order gives 0 and false. An empty invoice currency makes the pattern %%, which
     * matches any non-null equivalent_coin.
     */
    boolean validCoin(String psCoinOrder,String psCoinInvoice){
        AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        // quotes are doubled so the invoice coin stays inside the SQL literal
        String lsCoinInvoice = String.valueOf(psCoinInvoice).replace("'", "''");
        String lsStatus = moAbcUtils.queryToString("select count(*) from fn_cee_pay_order a inner join fn_cee_Cat_coin b on a.coin=b.coin where order_no=" + toSQLLiteral(psCoinOrder) + "  and equivalent_coin like '%" + lsCoinInvoice + "%'","","");
        // Only the exact text 0 counts as a mismatch; any other result, including an empty one,
        // counts as a match.
        if(lsStatus.equals("0"))
            return false; 
        else
            return true;        
    }    


    /**
     * Asks the database for its current time in ODBC canonical form with milliseconds (style 121).
     * It replaces the colons, the space and the period with underscores and keeps the date
     * hyphens, so the result can be part of a file name.
     */
    String getTime(){
        AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        return moAbcUtils.queryToString("select replace(replace(replace(convert(varchar,getDate(),121),':','_'),' ','_'),'.','_')","","") ;     
    }    
    
    /**
     * Inserts one ticket row built from getXmlKeyData, in this column order: store, issuer,
     * receiver, full ticket, ticket, ticket date, total, folio, approval year and number, series,
     * date, net or taxable amount, tax, no-tax amount, UUID, stamp date and IEPS. The XML is
     * deleted only when the data layer reports no exception message; on failure it stays in the
     * folder and false is returned.
     */
    boolean loadFile(String psFilename) {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        File loXMLFile = new File(psFilename);
        String lsQry = "INSERT INTO [fn_nvc_load_xml_data] (store_id,rfc_emisor,rfc_receptor,full_ticket_id,ticket_id,ticket_date,amount,number,approval_year,approval_num,serie,date_id,net_amount,tax,no_tax_amount,UUID,UUID_date,IEPS) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // The parse runs before the command, and the parsers catch their own errors and return
        // null for an unreadable file, which then stays in the folder.
        String[] laKeyData = getXmlKeyData(loXMLFile);
        if(laKeyData == null)
            return false;
        loAbcUtils.executeSQLCommand(lsQry,laKeyData);      
        System.out.println("loAbcUtils.moExceptionHandler.getExceptionMessage()=" + loAbcUtils.moExceptionHandler.getExceptionMessage());

        if(loAbcUtils.moDataLayer.moExceptionHandler.getExceptionMessage()!=null){ 
            System.out.println(loAbcUtils.moDataLayer.moExceptionHandler.getExceptionMessage());   
            return false;
        }

        loXMLFile.delete();
        return true;
    }  
    
    
    /**
     * Same flow as loadFile, but the insert names and binds only the first fifteen columns,
     * leaving out UUID, UUID_date and IEPS.
     */
    boolean loadCFDIFile(String psFilename) {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        File loXMLFile = new File(psFilename);
        String lsQry = "INSERT INTO [fn_nvc_load_xml_data] (store_id,rfc_emisor,rfc_receptor,full_ticket_id,ticket_id,ticket_date,amount,number,approval_year,approval_num,serie,date_id,net_amount,tax,no_tax_amount) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        String[] laKeyData = getXmlKeyData(loXMLFile);
        if(laKeyData == null)
            return false;
        loAbcUtils.executeSQLCommand(lsQry,Arrays.copyOf(laKeyData, 15));      

        System.out.println("loAbcUtils.moExceptionHandler.getExceptionMessage()=" + loAbcUtils.moExceptionHandler.getExceptionMessage());
        if(loAbcUtils.moDataLayer.moExceptionHandler.getExceptionMessage()!=null){ 
            System.out.println(loAbcUtils.moDataLayer.moExceptionHandler.getExceptionMessage());   
            return false;
        }
        loXMLFile.delete();
        return true;
    }  
    

    /**
     * Parses a cfdi-prefixed invoice into the 18-slot positional array used by loadFile. Values
     * start as empty text or 0.00 and are overwritten as parsing goes on. The reads share one try
     * block, so the first absent element stops every later read: for example, with no cfdi:Emisor
     * the null cast makes getAttribute throw. The method then returns null, and the loaders keep
     * the file.
     */
    public String[] getXmlKeyDataCFDI(File poXml){ 
        System.out.println("getXmlKeyDataCFDI");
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
        String msTicketDate="";
        String msStore = "";
        String msNetAmount = "";
        String msTax = "0.00";
        String moAmountTaxable = "0.00";
        String moAmountNoTaxable = "0.00";
        // The #.00 pattern always prints two decimals and drops a leading zero, so with a period
        // as the decimal separator 150.5 becomes 150.50 and 0.5 becomes .50.
        DecimalFormat df = new DecimalFormat("#.00");
        String msTimbre = "";
        String msCertifDate = "";
        // IEPS defaults to 0.00, so the last slot holds a number text even when no IEPS transfer
        // is found.
        String msIEPS = "0.00";
        System.out.println("getXmlKeyData");
        try{
            DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
            disableExternalEntities(dbf);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(poXml);
            doc.getDocumentElement().normalize();
            Node moNodoEmisor,moNodoReceptor,moNodoAddenda, moNodoTimbre, moNodoIVA, moNodoIEPS, moNodoComponente;
            Element moElemento; 
            System.out.println("getXmlKeyData A");
            // The default factory is not namespace aware, so getElementsByTagName matches the
            // qualified name literally and the prefix must be exactly cfdi; item(0) takes the
            // first match in document order.
            moNodoEmisor            = doc.getElementsByTagName("cfdi:Emisor").item(0);
            moElemento              = (Element) moNodoEmisor;
            // Attributes are read by their lower-case names (rfc, fecha, total, subTotal);
            // getAttribute returns an empty string, not null, when an attribute is absent.
            msRfcEmisor             = moElemento.getAttribute("rfc");
            System.out.println("getXmlKeyData B");
            moNodoReceptor          = doc.getElementsByTagName("cfdi:Receptor").item(0);
            moElemento              = (Element) moNodoReceptor;
            msRfcReceptor           = moElemento.getAttribute("rfc");

            moNodoComponente        = doc.getElementsByTagName("cfdi:Comprobante").item(0);
            moElemento              = (Element) moNodoComponente; 
            System.out.println("getXmlKeyData C");
            // The T between date and time becomes a space, so a value of the form
            // yyyy-mm-ddThh:mm:ss is stored as yyyy-mm-dd hh:mm:ss.
            msFecha                 = moElemento.getAttribute("fecha").replace("T", " ");
            // Approval year and number stay empty for this format, and folio and series are not
            // read here either; their slots are still filled so the array positions keep matching
            // the insert columns.
            msAñoAprobacion         = "";
            msNumAprobacion         = "";
            msTotal                 = moElemento.getAttribute("total");
            msNetAmount             = moElemento.getAttribute("subTotal");
            System.out.println("getXmlKeyData C.1");
            // The stamp element supplies the UUID and the stamping time; the time gets the same
            // T-to-space change as fecha.
            moNodoTimbre            = doc.getElementsByTagName("tfd:TimbreFiscalDigital").item(0);
            moElemento              = (Element) moNodoTimbre;
            msTimbre                = moElemento.getAttribute("UUID");
            System.out.println("getXmlKeyData C.2");
            msCertifDate            = moElemento.getAttribute("FechaTimbrado").replace("T", " ");
            System.out.println("getXmlKeyData D");
            // msTax takes the amount of the first cfdi:Traslado in document order, whatever its
            // impuesto attribute says; the amounts are not summed over transfers.
            moNodoIVA               = doc.getElementsByTagName("cfdi:Traslado").item(0);
            moElemento              = (Element) moNodoIVA;
            msTax                   = moElemento.getAttribute("importe");
            moNodoIEPS              = null;
            
            
            // the IEPS transfer is looked for at the third position, then at the second
            try{
                // item(2) returns null when there are fewer than three transfers. Casting null
                // succeeds, but getAttribute then throws NullPointerException, and that is how
                // control reaches the fallback. If a third transfer exists but is not IEPS, the
                // second one is never examined. Example: with transfers IVA then IEPS, item(2) is
                // null, and the fallback finds IEPS at item(1) and uses its importe.
                moNodoIEPS          = doc.getElementsByTagName("cfdi:Traslado").item(2);
                moElemento          = (Element) moNodoIEPS;
                if(moElemento.getAttribute("impuesto").equals("IEPS"))
                    msIEPS          = moElemento.getAttribute("importe"); 
            }
            catch (Exception moException) {
                try{
                    moNodoIEPS          = doc.getElementsByTagName("cfdi:Traslado").item(1);
                    moElemento          = (Element) moNodoIEPS;
                    if(moElemento.getAttribute("impuesto").equals("IEPS"))
                        msIEPS          = moElemento.getAttribute("importe");  
                }
                catch (Exception moException1) {
                    // Reached when there is no second transfer either, so IEPS is reported as
                    // 0.00.
                    msIEPS              = "0.00";
                }
            } 

            String msConceptoDesc1 = "";
            String msConceptoImporte1 = "0";
            String msConceptoDesc2 = "";
            String msConceptoImporte2 = "0";
            Node moconcepto1;

            // At most ten cfdi:Concepto elements are read. Indexes past the end return null, whose
            // getAttribute throws inside the inner try, so the loop logs a stack trace for each
            // such index and carries on; with three concepts, indexes 3 to 9 each log one.
            for(int i=0;i<10;i++){
                try{
                    System.out.println("i=" + i);
                    moconcepto1 =  doc.getElementsByTagName("cfdi:Concepto").item(i);
                    moElemento = (Element) moconcepto1;

                    // Concepts are split by whether the description contains 0.00 anywhere:
                    // without it the amount goes to bucket 1, with it to bucket 2. Each bucket
                    // keeps a running sum of importe and only the last description seen. That
                    // description is cut to 200 characters after the literal text &#xD; becomes a
                    // space and the literal &#xA; and CR-LF pairs are removed.
                    if(moElemento.getAttribute("descripcion").indexOf("0.00")<0){
                        System.out.println("Entro tasa 16");
                        msConceptoDesc1 = moElemento.getAttribute("descripcion").replaceAll("&#xD;"," ").replaceAll("&#xA;","").replaceAll("\\r\\n", "");
                        msConceptoDesc1 = msConceptoDesc1.substring(0,Math.min(200,msConceptoDesc1.length())); 
                        // Worked example: concepts with importe 100 and 50.5 and no 0.00 in their
                        // descriptions give 0+100 = 100.00, then 100.00+50.5 = 150.50. A
                        // non-numeric importe throws NumberFormatException into the inner catch,
                        // so that amount is skipped, but the description assigned just above it
                        // stays.
                        msConceptoImporte1 = df.format(Double.parseDouble(msConceptoImporte1) +  Double.parseDouble(moElemento.getAttribute("importe"))); 
                    }
                    else{
                        System.out.println("Entro tasa 0");
                        msConceptoDesc2 = moElemento.getAttribute("descripcion").replaceAll("&#xD;"," ").replaceAll("&#xA;","").replaceAll("\\r\\n", "");
                        msConceptoDesc2 = msConceptoDesc2.substring(0,Math.min(200,msConceptoDesc2.length()));
                        msConceptoImporte2 = df.format(Double.parseDouble(msConceptoImporte2) +  Double.parseDouble(moElemento.getAttribute("importe")));
                    }
                }
                catch (Exception moException) {
                    moException.printStackTrace();
                    System.out.println(moException.getMessage());

                }             
            } 
            System.out.println("msConceptoDesc1="+msConceptoDesc1);
            System.out.println("msConceptoImporte1="+msConceptoImporte1);
            System.out.println("msConceptoDesc2="+msConceptoDesc2);
            System.out.println("msConceptoImporte2="+msConceptoImporte2);

            // When bucket 1's last description lacks 0.00%, its sum becomes the taxable amount.
            // Bucket 2's sum becomes the no-tax amount only when its last description holds 0.00%
            // at an index above 0, so a description that starts with 0.00% leaves the no-tax
            // amount at 0.00.
            if(msConceptoDesc1.indexOf("0.00%")>=0)
                moAmountNoTaxable = msConceptoImporte1;
            else{ 
                moAmountTaxable = msConceptoImporte1;
                if(msConceptoDesc2.indexOf("0.00%")>0)
                    moAmountNoTaxable = msConceptoImporte2;
            }
            
            System.out.println("getXmlKeyData E");
            try{
                // The ticket comes from the first element named Referencia, with no prefix. It is
                // read in its own try, so a file without it keeps the fields already read and
                // msFullTicket stays empty.
                moNodoAddenda       = doc.getElementsByTagName("Referencia").item(0);
                moElemento          = (Element) moNodoAddenda;
                msFullTicket        = moElemento.getAttribute("ticket");  
            }
            catch (Exception moException) {
                moException.printStackTrace(); 
            } 
        } 
        catch (Exception moException) {
            moException.printStackTrace();
            System.out.println(moException.getMessage());
            return null;
        }    
        System.out.println("getXmlKeyData E=" + msFullTicket); 

        // The full ticket's length picks the layout. With 13 characters, store is characters 0-3
        // and ticket is 4-6, so 0012345678901 gives store 0012 and ticket 345. With 16 characters,
        // character 4 is skipped and ticket is 5-8, so 0012-34567890123 gives 0012 and 3456. Both
        // layouts pass the whole text to Ticket.getTicketDate. Any other length, including empty,
        // keeps the whole text as the ticket and leaves store and date empty.
        if(msFullTicket.length()==13){
            msStore = msFullTicket.substring(0,4);
            msTicket = msFullTicket.substring(4,7);
            msTicketDate = new Ticket().getTicketDate(msFullTicket);
        }
        else if(msFullTicket.length()==16){
            msStore = msFullTicket.substring(0,4);
            msTicket = msFullTicket.substring(5,9);
            msTicketDate = new Ticket().getTicketDate(msFullTicket); 
        }
        else{
            msStore = "";
            msTicket = msFullTicket;
            msTicketDate = "";
        } 

        System.out.println("getXmlKeyData F");
        System.out.println("msStore=" + msStore);
        System.out.println("msRfcEmisor="+msRfcEmisor);
        System.out.println("msRfcReceptor="+msRfcReceptor); 
        System.out.println("msFullTicket="+msFullTicket);  
        System.out.println("msTicket="+msTicket); 
        System.out.println("msTicketDate="+msTicketDate);  
        System.out.println("msTotal="+msTotal);  
        System.out.println("msFolio="+msFolio);  
        System.out.println("msAñoAprobacion="+msAñoAprobacion);  
        System.out.println("msNumAprobacion="+msNumAprobacion);  
        System.out.println("msSerie="+msSerie);  
        System.out.println("msFecha="+msFecha);  
        System.out.println("msNetAmount="+msNetAmount);  
        System.out.println("msTax="+msTax);  
        System.out.println("msFecha="+msFecha);  
        System.out.println("msNetAmount="+msNetAmount);  
        System.out.println("msTimbre="+msTimbre);  
        System.out.println("msCertifDate="+msCertifDate); 
        System.out.println("msIEPS="+msIEPS);  

        // Both arrays have the same 18 slots and differ only at index 12: the raw subTotal when no
        // store was found, otherwise the bucket-1 taxable sum. Index 14 is the no-tax sum in both,
        // and indexes 15 to 17 are UUID, stamp date and IEPS.
        if (msStore.equals("")){
            String[] result={ 
                msStore,   
            msRfcEmisor,
            msRfcReceptor,
            msFullTicket,
            msTicket ,
            msTicketDate,
            msTotal , 
            msFolio,
            msAñoAprobacion,
            msNumAprobacion,
            msSerie,
            msFecha,
            msNetAmount,
            msTax,
                moAmountNoTaxable,
                msTimbre,
                msCertifDate,
                msIEPS
            };
            return result;
        }   
        else{ 
            String[] result={ 
        msStore,  
        msRfcEmisor,
            msRfcReceptor,
            msFullTicket,
            msTicket ,
            msTicketDate,
            msTotal , 
            msFolio,
            msAñoAprobacion,
            msNumAprobacion,
            msSerie,
            msFecha,
            moAmountTaxable,
            msTax,
            moAmountNoTaxable,
            msTimbre,
            msCertifDate,
            msIEPS 
        };
        return result;
        } 

    } 
    
    
    
    /**
     * Parses a cfdi-prefixed supplier invoice into a Hashtable keyed by names such as RfcEmisor,
     * Tax, Retention, RetentionISR, FirstConcept, Serie and Folio. Unlike the ticket parsers, it
     * sums every IVA transfer, splits withholdings into IVA and ISR, reads the issuer name,
     * currency and discount, and takes the discount off the subtotal. The reads share one try
     * block, so an error keeps defaults for everything after it. Every key is still put, because
     * all values start as non-null strings and Hashtable rejects nulls.
     */
    public Hashtable getXmlKeyDataCFDIProviderDetail(File poXml){ 
        System.out.println("getXmlKeyDataCFDIProviderDetail2");
        String msRfcEmisor = "";
        String msRfcReceptor = "";
        String msSubTotal = "";
        String msTotal = "";
        String msSerie = "";
        String msFecha = "";
        String msFolio = "";
        String msFullTicket = "";
        String msTicketDate = "";
        String msTax = "0.00";
        String msRetention = "0.00";
        String msRetentionISR = "0.00";
        String msTimbre = "";
        String msCertifDate = "";
        String msNombreEmisor = "";
        String msConcept = "";
        String msTipoComprobante="";
        String msCoin="";
        String msDiscount="";
        DecimalFormat df = new DecimalFormat("#.00");
                
        try{
            DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
            disableExternalEntities(dbf);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(poXml);
            doc.getDocumentElement().normalize();
            Node moNodoEmisor,moNodoReceptor,moNodoComponente,moNodoTimbre,moNodoConcepto; 
            NodeList nodeLst,nodeLst1;
            Node fstNode;
            Element moElemento,fstElmnt; 
            System.out.println("getXmlKeyData A");
            moNodoEmisor            = doc.getElementsByTagName("cfdi:Emisor").item(0);
            moElemento              = (Element) moNodoEmisor;
            msRfcEmisor             = moElemento.getAttribute("rfc");
            msNombreEmisor          = moElemento.getAttribute("nombre");

            System.out.println("getXmlKeyData B");
            moNodoReceptor          = doc.getElementsByTagName("cfdi:Receptor").item(0);
            moElemento              = (Element) moNodoReceptor;
            msRfcReceptor           = moElemento.getAttribute("rfc");

            moNodoComponente        = doc.getElementsByTagName("cfdi:Comprobante").item(0);
            moElemento              = (Element) moNodoComponente;
            System.out.println("getXmlKeyData C");
            msFecha                 = moElemento.getAttribute("fecha").replace("T", " ");
            System.out.println("getXmlKeyData C.1");
            msFolio                 = moElemento.getAttribute("folio");
            System.out.println("getXmlKeyData C.2");
            msSerie                 = moElemento.getAttribute("serie");
            System.out.println("getXmlKeyData C.3");
            msTotal                 = moElemento.getAttribute("total"); 
            System.out.println("getXmlKeyData C.4");
            msSubTotal              = moElemento.getAttribute("subTotal");    
            System.out.println("getXmlKeyData C.5");
            msTipoComprobante       = moElemento.getAttribute("tipoDeComprobante");
            System.out.println("getXmlKeyData C.6");
            // Moneda and descuento are read with exactly these spellings, including the capital M;
            // an attribute spelled with a different case comes back empty.
            msCoin       = moElemento.getAttribute("Moneda");
            System.out.println("getXmlKeyData C.7");
            msDiscount       = moElemento.getAttribute("descuento");
            System.out.println("getXmlKeyData C.8");
            System.out.println("getXmlKeyData C.9");
            moNodoTimbre            = doc.getElementsByTagName("tfd:TimbreFiscalDigital").item(0);
            moElemento              = (Element) moNodoTimbre;
            msTimbre                = moElemento.getAttribute("UUID");
            msCertifDate            = moElemento.getAttribute("FechaTimbrado").replace("T", " ");
            System.out.println("getXmlKeyData C.10"); 
            System.out.println("Anes IVA");

            // Every cfdi:Traslado whose impuesto is exactly IVA adds its importe to msTax, which
            // starts at 0.00; other tax types such as IEPS are not counted. Example: IVA amounts
            // 16 and 8.5 give 0.00+16 = 16.00, then 24.50.
            nodeLst1 = doc.getElementsByTagName("cfdi:Traslado");
            System.out.println("nodeLst1.getLength()="+nodeLst1.getLength());

            for (int s = 0; s < nodeLst1.getLength(); s++) {

                fstNode = nodeLst1.item(s);
                System.out.println("antes");
                fstElmnt = (Element) fstNode;
                System.out.println("despues");  
                System.out.println("despues=" + fstElmnt.getAttribute("impuesto"));

                if(fstElmnt.getAttribute("impuesto").equals("IVA")){ 
                    System.out.println(msTax);
                    System.out.println(fstElmnt.getAttribute("importe"));

                    msTax = df.format(Double.parseDouble(msTax) + Double.parseDouble(fstElmnt.getAttribute("importe")));
                }
            } 
 
            // Withholdings are not summed: for IVA and for ISR, the last matching cfdi:Retencion
            // in document order wins, and a tax with no match keeps 0.00.
            nodeLst = doc.getElementsByTagName("cfdi:Retencion");
            String[][] laDetail = new String[nodeLst.getLength()][5];

            for (int s = 0; s < nodeLst.getLength(); s++) {
                fstNode = nodeLst.item(s);
                fstElmnt = (Element) fstNode; 

                if(fstElmnt.getAttribute("impuesto").equals("IVA")){
                    msRetention = fstElmnt.getAttribute("importe");   
                }
            if(fstElmnt.getAttribute("impuesto").equals("ISR")){
                msRetentionISR = fstElmnt.getAttribute("importe");   
            }
            } 
            // FirstConcept is the untruncated description of the first cfdi:Concepto only; with no
            // concept, the null cast makes getAttribute throw and the value stays empty.
            moNodoConcepto              = doc.getElementsByTagName("cfdi:Concepto").item(0);
            moElemento                  = (Element) moNodoConcepto;
            msConcept                   = moElemento.getAttribute("descripcion");   
        } 
        catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        } 
        
        // The discount is taken off after parsing, outside the try, so subTotal must be numeric
        // whenever descuento is present. For example, 1000 and 100 give 900.00, while an empty or
        // non-numeric subTotal throws NumberFormatException to the caller.
        if(!msDiscount.equals(""))
            msSubTotal = df.format(Double.parseDouble(msSubTotal)-Double.parseDouble(msDiscount));

                
        System.out.println("getXmlKeyData F");
        System.out.println("msRfcEmisor="+msRfcEmisor);
        System.out.println("msRfcReceptor="+msRfcReceptor); 
        System.out.println("msFullTicket="+msFullTicket);  
        System.out.println("msTotal="+msTotal);  
        System.out.println("SubTotal="+msSubTotal);   
        System.out.println("msFecha="+msFecha);  
        System.out.println("msTax="+msTax);  
        System.out.println("msFecha="+msFecha);  
        System.out.println("msTimbre="+msTimbre);  
        System.out.println("msCertifDate="+msCertifDate); 
        System.out.println("Retention="+msRetention); 
        System.out.println("msRetentionISR="+msRetentionISR); 
        System.out.println("msCoin="+msCoin); 
        System.out.println("msDiscount="+msDiscount);
        System.out.println("Serie="+msSerie); 
        System.out.println("Folio="+msFolio); 

        // The map is returned as a raw Hashtable, so callers receive its values as Object and must
        // cast them or call toString.
        Hashtable<String, String> contenedor = new Hashtable<String, String>();
 
        contenedor.put("RfcEmisor", msRfcEmisor);
        contenedor.put("RfcReceptor", msRfcReceptor); 
        contenedor.put("Nombre", msNombreEmisor); 
        contenedor.put("Total", msTotal);
        contenedor.put("SubTotal", msSubTotal);
        contenedor.put("Tax", msTax);
        contenedor.put("Retention", msRetention);
        contenedor.put("RetentionISR", msRetentionISR);
        // Date loses every Z and z, so a trailing time-zone designator is dropped; CertifDate
        // keeps its text as read, apart from the T change.
        contenedor.put("Date", msFecha.replaceAll("Z","").replaceAll("z",""));
        contenedor.put("Timbre", msTimbre);
        contenedor.put("CertifDate", msCertifDate);
        contenedor.put("FirstConcept", msConcept);
        contenedor.put("Moneda", msCoin);
        contenedor.put("TipoComprobante", msTipoComprobante);
        contenedor.put("Descuento", msDiscount);
        contenedor.put("Serie", msSerie); 
        contenedor.put("Folio", msFolio);

        return contenedor; 
    }   
    

    /**
     * Same parse as getXmlKeyDataCFDIProviderDetail, with a smaller result. RetentionISR and
     * FirstConcept are not put, Date keeps any Z, and Retention comes from one summary attribute
     * rather than from individual withholdings. Discount handling and IVA summing match the detail
     * parser.
     */
    public Hashtable getXmlKeyDataCFDIProvider(File poXml){ 
        System.out.println("getXmlKeyDataCFDIProviderDetail1");
        System.out.println("poXml.getName()="+poXml.getName());
        System.out.println("poXml.getPath()="+poXml.getPath());

        String msRfcEmisor = "";
        String msRfcReceptor = "";
        String msTotal = "";
        String msSubTotal = "";
        String msSerie = "";
        String msFecha = "";
        String msFolio = "";
        String msFullTicket = "";
        String msTicketDate = "";
        String msTax = "0.00";
        String msRetention = "0.00";
        String msTimbre = "";
        String msCertifDate = "";
        String msNombreEmisor = "";
        String msTipoComprobante="";
        String msCoin="";
        String msDiscount="";
        DecimalFormat df = new DecimalFormat("#.00");
                
        try{
            DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
            disableExternalEntities(dbf);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(poXml);
            doc.getDocumentElement().normalize();
            Node moNodoEmisor,moNodoReceptor,moNodoComponente,moNodoTimbre,moNodoRetencion; 
            NodeList nodeLst1;
            Node fstNode;
            Element moElemento,fstElmnt; 
            System.out.println("getXmlKeyData A");
            moNodoEmisor            = doc.getElementsByTagName("cfdi:Emisor").item(0);
            moElemento              = (Element) moNodoEmisor;
            msRfcEmisor             = moElemento.getAttribute("rfc");
            msNombreEmisor          = moElemento.getAttribute("nombre");

            System.out.println("getXmlKeyData B");
            moNodoReceptor          = doc.getElementsByTagName("cfdi:Receptor").item(0);
            moElemento              = (Element) moNodoReceptor;
            msRfcReceptor           = moElemento.getAttribute("rfc");

            moNodoComponente        = doc.getElementsByTagName("cfdi:Comprobante").item(0);
            moElemento              = (Element) moNodoComponente;
            System.out.println("getXmlKeyData C");
            msFecha                 = moElemento.getAttribute("fecha").replace("T", " ");
            System.out.println("getXmlKeyData C.1");
            msFolio                 = moElemento.getAttribute("folio");
            System.out.println("getXmlKeyData C.2");
            msSerie                 = moElemento.getAttribute("serie");
            System.out.println("getXmlKeyData C.3");
            msTotal                 = moElemento.getAttribute("total");    
            System.out.println("getXmlKeyData C.4");
            msSubTotal              = moElemento.getAttribute("subTotal");   
            System.out.println("getXmlKeyData C.5"); 
            msTipoComprobante       = moElemento.getAttribute("tipoDeComprobante");
            System.out.println("getXmlKeyData C.6");
            msCoin       = moElemento.getAttribute("Moneda");
            System.out.println("getXmlKeyData C.7");
            msDiscount       = moElemento.getAttribute("descuento");
            System.out.println("getXmlKeyData C.8");
            
            moNodoTimbre            = doc.getElementsByTagName("tfd:TimbreFiscalDigital").item(0);
            System.out.println("getXmlKeyData C.9");
            moElemento              = (Element) moNodoTimbre;
            System.out.println("getXmlKeyData C.10");
            msTimbre                = moElemento.getAttribute("UUID");
            System.out.println("getXmlKeyData C.11");
            msCertifDate            = moElemento.getAttribute("FechaTimbrado").replace("T", " ");
             
            nodeLst1 = doc.getElementsByTagName("cfdi:Traslado");
            
            System.out.println("getXmlKeyData C.12 jane=" + nodeLst1.getLength()); 
            
            for (int s = 0; s < nodeLst1.getLength(); s++) {
                fstNode = nodeLst1.item(s);
                fstElmnt = (Element) fstNode;
                System.out.println("getXmlKeyData C.12="+fstElmnt.getAttribute("impuesto").equals("IVA")); 
                if(fstElmnt.getAttribute("impuesto").equals("IVA")){ 
                    System.out.println("getXmlKeyData C.12="+fstElmnt.getAttribute("importe")); 
                    msTax = df.format(Double.parseDouble(msTax) + Double.parseDouble(fstElmnt.getAttribute("importe")));
                    System.out.println("msTax=" + msTax); 
                }
            } 
            
            System.out.println("getXmlKeyData C.13"); 
            // item(0) is the first cfdi:Impuestos in document order. If it has no
            // totalImpuestosRetenidos attribute, the 0.00 default is replaced by an empty string,
            // so callers see empty rather than 0.00 when nothing is withheld.
            moNodoRetencion         = doc.getElementsByTagName("cfdi:Impuestos").item(0);
            moElemento              = (Element) moNodoRetencion;
            msRetention             = moElemento.getAttribute("totalImpuestosRetenidos");
            System.out.println("getXmlKeyData C.14");  
        } 
        catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        } 
        System.out.println("getXmlKeyData C.15"); 
        // As in the detail parser, a present descuento needs a numeric subTotal; otherwise
        // NumberFormatException leaves the method.
        if(!msDiscount.equals(""))
            msSubTotal = df.format(Double.parseDouble(msSubTotal)-Double.parseDouble(msDiscount)); 
        System.out.println("getXmlKeyData F");
        System.out.println("msRfcEmisor="+msRfcEmisor);
        System.out.println("msRfcReceptor="+msRfcReceptor); 
        System.out.println("msFullTicket="+msFullTicket);  
        System.out.println("msTotal="+msTotal);  
        System.out.println("msFecha="+msFecha);  
        System.out.println("msTax="+msTax);  
        System.out.println("msFecha="+msFecha);  
        System.out.println("msTimbre="+msTimbre);  
        System.out.println("msCertifDate="+msCertifDate); 
        System.out.println("Retention="+msRetention); 
        System.out.println("msDiscount="+msDiscount); 

        Hashtable<String, String> contenedor = new Hashtable<String, String>();
        contenedor.put("RfcEmisor", msRfcEmisor);
        contenedor.put("RfcReceptor", msRfcReceptor); 
        contenedor.put("Nombre", msNombreEmisor); 
        contenedor.put("Total", msTotal);
        contenedor.put("SubTotal", msSubTotal);
        contenedor.put("Tax", msTax);
        contenedor.put("Retention", msRetention);
        contenedor.put("Date", msFecha);
        contenedor.put("Timbre", msTimbre);
        contenedor.put("CertifDate", msCertifDate);
        contenedor.put("Moneda", msCoin);
        contenedor.put("TipoComprobante", msTipoComprobante);
        contenedor.put("Descuento", msDiscount);
        contenedor.put("Folio", msFolio);
        contenedor.put("Serie", msSerie);
        return contenedor; 
    }  
    
    
    /**
     * A file is taken as CFDI when its first line, or the line after a declaration standing alone,
     * holds the cfdi:Comprobante tag.
     */
    boolean isCFDI(File poXml){
        System.out.println("poXml.toString()="+poXml.toString());
        // try-with-resources closes the reader on every path, including the early return inside
        // the block.
        try (BufferedReader br = new BufferedReader(new FileReader(poXml))) { 
            String line = br.readLine();    
            // A declaration alone on line one is read together with line two.
            if (line != null && line.trim().endsWith("?>"))
                line = line + br.readLine();
            System.out.println("line a=" + line);
            // The test needs indexOf above 0, so the tag cannot start the file. An XML declaration
            // followed by cfdi:Comprobante on the first or second line counts as CFDI. An empty
            // or unreadable file counts as not CFDI.
            if (line != null && line.indexOf("cfdi:Comprobante")>0)
                return true;    
        }
        catch (IOException moException) {
            moException.printStackTrace();
            moException.getMessage();
        } 
        return false;
    }
        
    
    /**
     * Routes by isCFDI: prefixed files go to getXmlKeyDataCFDI and return its 18-slot array. Other
     * files are parsed here with unprefixed element names and return an 18-slot array in the same
     * order, with IEPS at 0.00. A CFDI file is opened twice, once for the first-line
     * check and once for the parse.
     */
    public String[] getXmlKeyData(File poXml){ 
        System.out.println("getXmlKeyData");
        
        if(isCFDI(poXml)){
            System.out.println("Entro CFDI");
            return getXmlKeyDataCFDI(poXml); 
        } 
        
        System.out.println("Entro CFD");
        String msRfcEmisor = "";
        String msRfcReceptor = "";
        String msTotal = "";
        String msSubTotal = "";
        String msFolio = "";
        String msAñoAprobacion = "";
        String msNumAprobacion = "";
        String msSerie = "";
        String msFecha = "";
        String msFullTicket = "";
        String msTicket = "";
        String msTicketDate="";
        String msStore = "";
        String msNetAmount = "";
        String msTax = "0.00";
        String moAmountTaxable = "0.00";
        String moAmountNoTaxable = "0.00";
        DecimalFormat df = new DecimalFormat("#.00");
        String msTimbre = "";
        String msCertifDate = "";
        System.out.println("getXmlKeyData"); 
        try{
            DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
            disableExternalEntities(dbf);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(poXml);
            doc.getDocumentElement().normalize();
            Node moNodoEmisor,moNodoReceptor,moNodoAddenda, moNodoComponente;
            Element moElemento; 

            System.out.println("getXmlKeyData A");


            moNodoEmisor            = doc.getElementsByTagName("Emisor").item(0);
            moElemento              = (Element) moNodoEmisor;
            msRfcEmisor             = moElemento.getAttribute("rfc");

            System.out.println("getXmlKeyData B");

            moNodoReceptor          = doc.getElementsByTagName("Receptor").item(0);
            moElemento              = (Element) moNodoReceptor;
            msRfcReceptor           = moElemento.getAttribute("rfc");

            moNodoComponente        = doc.getElementsByTagName("Comprobante").item(0);
            moElemento              = (Element) moNodoComponente;
            System.out.println("getXmlKeyData C");
            msFecha                 = moElemento.getAttribute("fecha").replace("T", " ");
            // This format carries approval year and number plus folio and series on the root
            // element, and all four are read here; UUID and stamp date are not read and stay empty
            // in the result.
            msAñoAprobacion         = moElemento.getAttribute("anoAprobacion");
            msNumAprobacion         = moElemento.getAttribute("noAprobacion");
            msFolio                 = moElemento.getAttribute("folio");
            msSerie                 = moElemento.getAttribute("serie");
            msTotal                 = moElemento.getAttribute("total");    
            msNetAmount             = moElemento.getAttribute("subTotal");   

            System.out.println("getXmlKeyData D");
            // Starts from 0.00 and adds the importe of each Traslado whose impuesto is IVA,
            // formatting with #.00 after each step.
            NodeList nodeLst1 = doc.getElementsByTagName("Traslado");
            
            for (int s = 0; s < nodeLst1.getLength(); s++) {
                Node fstNode = nodeLst1.item(s); 
                Element fstElmnt = (Element) fstNode;
                if(fstElmnt.getAttribute("impuesto").equals("IVA")){ 
                    
                    msTax = df.format(Double.parseDouble(msTax) + Double.parseDouble(fstElmnt.getAttribute("importe")));
                }
            } 

            String msConceptoDesc1 = "";
            String msConceptoImporte1 = "0";
            String msConceptoDesc2 = "";
            String msConceptoImporte2 = "0";
            Node moconcepto1;
            
            // Same ten-concept split into two buckets as in getXmlKeyDataCFDI, here over
            // unprefixed Concepto elements.
            for(int i=0;i<10;i++){
                
                try{
                    System.out.println("i=" + i);
                    moconcepto1 =  doc.getElementsByTagName("Concepto").item(i);
                    moElemento = (Element) moconcepto1;

                    if(moElemento.getAttribute("descripcion").indexOf("0.00")<0){
                        System.out.println("Entro tasa 16");
                        msConceptoDesc1 = moElemento.getAttribute("descripcion").replaceAll("&#xD;"," ").replaceAll("&#xA;","").replaceAll("\\r\\n", "");
                        msConceptoDesc1 = msConceptoDesc1.substring(0,Math.min(200,msConceptoDesc1.length()));
                        msConceptoImporte1 = df.format(Double.parseDouble(msConceptoImporte1) +  Double.parseDouble(moElemento.getAttribute("importe"))); 
                    }
                    else{
                        System.out.println("Entro tasa 0");
                        msConceptoDesc2 = moElemento.getAttribute("descripcion").replaceAll("&#xD;"," ").replaceAll("&#xA;","").replaceAll("\\r\\n", "");
                        msConceptoDesc2 = msConceptoDesc2.substring(0,Math.min(200,msConceptoDesc2.length()));
                        msConceptoImporte2 = df.format(Double.parseDouble(msConceptoImporte2) +  Double.parseDouble(moElemento.getAttribute("importe")));
                    }
                }
                catch (Exception moException) {
                    moException.printStackTrace();
                    System.out.println(moException.getMessage());

                }             
            } 
            System.out.println("msConceptoDesc1="+msConceptoDesc1);
            System.out.println("msConceptoImporte1="+msConceptoImporte1);
            System.out.println("msConceptoDesc2="+msConceptoDesc2);
            System.out.println("msConceptoImporte2="+msConceptoImporte2);

            // Applies the same taxable and no-tax rule as getXmlKeyDataCFDI to the two bucket
            // sums.
            if(msConceptoDesc1.indexOf("0.00%")>=0)
                moAmountNoTaxable = msConceptoImporte1;
            else{ 
                moAmountTaxable = msConceptoImporte1;
                if(msConceptoDesc2.indexOf("0.00%")>0)
                    moAmountNoTaxable = msConceptoImporte2;
            }

            System.out.println("getXmlKeyData E");
            try{
                moNodoAddenda = doc.getElementsByTagName("Referencia").item(0); 
                moElemento = (Element) moNodoAddenda;
                msFullTicket = moElemento.getAttribute("ticket");
            }
            catch (Exception moException) {
                moException.printStackTrace();
            }
        } 
        catch (Exception moException) {
            moException.printStackTrace();
            System.out.println(moException.getMessage());
            return null;
        }       

        System.out.println("getXmlKeyData E=" + msFullTicket); 
        
        // Same ticket layouts as in getXmlKeyDataCFDI: 13 characters give store 0-3 and ticket
        // 4-6, and 16 characters skip index 4 and take ticket 5-8.
        if(msFullTicket.length()==13){
            msStore = msFullTicket.substring(0,4);
            msTicket = msFullTicket.substring(4,7);
            msTicketDate = new Ticket().getTicketDate(msFullTicket); 
        }
        else if(msFullTicket.length()==16){
            msStore = msFullTicket.substring(0,4);
            msTicket = msFullTicket.substring(5,9);
            msTicketDate = new Ticket().getTicketDate(msFullTicket);  
        }
        else{
            msStore = "";
            msTicket = msFullTicket;
            msTicketDate = "";
        } 
        
        System.out.println("getXmlKeyData F"); 
        
        System.out.println(msStore);
        System.out.println(msRfcEmisor);
        System.out.println(msRfcReceptor); 
        System.out.println(msFullTicket);    
        System.out.println(msTicket); 
        System.out.println(msTicketDate);  
        System.out.println(msTotal);  
        System.out.println(msFolio);  
        System.out.println(msAñoAprobacion);  
        System.out.println(msNumAprobacion);  
        System.out.println(msSerie); 
        System.out.println(msFecha);  
        System.out.println(msNetAmount); 
        System.out.println(msTax);  
        
        // Both arrays have 18 slots, the last one IEPS at 0.00; index 12 is subTotal when no store
        // was found and the taxable sum otherwise.
        if (msStore.equals("")){
            String[] result={ 
                msStore, 
                msRfcEmisor,
                msRfcReceptor,
                msFullTicket,
                msTicket ,
                msTicketDate,
                msTotal , 
                msFolio,
                msAñoAprobacion,
                msNumAprobacion,
                msSerie,
                msFecha,
                msNetAmount,
                msTax,
                moAmountNoTaxable,
                msTimbre,
                msCertifDate,
                "0.00"
            };
            return result;
        }   
        else{ 
        String[] result={ 
            msStore,  
            msRfcEmisor,
            msRfcReceptor,
            msFullTicket,
            msTicket ,
            msTicketDate,
            msTotal , 
            msFolio,
            msAñoAprobacion,
            msNumAprobacion,
            msSerie,
            msFecha,
            moAmountTaxable,
            msTax,
            moAmountNoTaxable,
            msTimbre,
            msCertifDate,
            "0.00"
        };
        return result;
        } 

    } 

    /**
     * Same folder walk as loadXMLFilesToDB, but each file goes to loadFileAF; one failing file
     * makes the result false, and the loop still visits the rest.
     */
    public boolean loadXMLFilesToDBAF(String psPath){
        System.out.println("XMLFiles=" + psPath);
        boolean lbStatus = true;
        File loDir = new File(psPath);
        String[] children = loDir.list(); 
        String lsFilename = "";

        if ( children != null) {
            for (int i=0; i<children.length; i++) {
                lsFilename = children[i];
                if(lsFilename.toUpperCase().endsWith(".XML")){
                    if(!loadFileAF(psPath + "" + lsFilename))
                        lbStatus = false;
                }
            }
        }
        return lbStatus;
    }
    
    
    /**
     * Variant of getXmlKeyDataCFDI that also reads folio and series but has no concept split, so
     * the taxable and no-tax amounts stay 0.00. With a store, index 12 is therefore 0.00 rather
     * than a sum; without one, index 12 carries subTotal. Index 14 is 0.00 either way. UUID and
     * stamp date are not read and stay empty.
     */
    public String[] getXmlKeyDataCFDIAF(File poXml){  
        System.out.println("getXmlKeyDataCFDI");
        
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
        String msTicketDate="";
        String msStore = "";
        String msNetAmount = "";
        String msTax = "0.00";
        String moAmountTaxable = "0.00";
        String moAmountNoTaxable = "0.00";
        DecimalFormat df = new DecimalFormat("#.00");
        String msTimbre = "";
        String msCertifDate = "";
        String msIEPS = "0.00";
        System.out.println("getXmlKeyData");
        try{
            DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
            disableExternalEntities(dbf);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(poXml);
            doc.getDocumentElement().normalize();
            Node moNodoEmisor,moNodoReceptor,moNodoAddenda, moNodoIVA, moNodoIEPS, moNodoComponente;
            Element moElemento; 
            System.out.println("getXmlKeyData A");
            moNodoEmisor            = doc.getElementsByTagName("cfdi:Emisor").item(0);
            moElemento              = (Element) moNodoEmisor;
            msRfcEmisor             = moElemento.getAttribute("rfc");
            System.out.println("getXmlKeyData B");
            moNodoReceptor          = doc.getElementsByTagName("cfdi:Receptor").item(0);
            moElemento              = (Element) moNodoReceptor;
            msRfcReceptor           = moElemento.getAttribute("rfc");

            moNodoComponente        = doc.getElementsByTagName("cfdi:Comprobante").item(0);
            moElemento              = (Element) moNodoComponente; 
            System.out.println("getXmlKeyData C");
            msFecha                 = moElemento.getAttribute("fecha").replace("T", " ");
            msAñoAprobacion         = "";
            msNumAprobacion         = "";
            msFolio                 = moElemento.getAttribute("folio");
            msSerie                 = moElemento.getAttribute("serie");
            msTotal                 = moElemento.getAttribute("total");
            msNetAmount             = moElemento.getAttribute("subTotal");
 
            // As in getXmlKeyDataCFDI, the tax is the first transfer's amount whatever its type,
            // and IEPS is looked for at the third position and then the second.
            moNodoIVA               = doc.getElementsByTagName("cfdi:Traslado").item(0);
            moElemento              = (Element) moNodoIVA;
            msTax                   = moElemento.getAttribute("importe");
            moNodoIEPS              = null;
            
            
            // the IEPS transfer is looked for at the third position, then at the second
            try{
                moNodoIEPS          = doc.getElementsByTagName("cfdi:Traslado").item(2);
                moElemento          = (Element) moNodoIEPS;
                if(moElemento.getAttribute("impuesto").equals("IEPS"))
                    msIEPS          = moElemento.getAttribute("importe"); 
            }
            catch (Exception moException) {
                try{
                    moNodoIEPS          = doc.getElementsByTagName("cfdi:Traslado").item(1);
                    moElemento          = (Element) moNodoIEPS;
                    if(moElemento.getAttribute("impuesto").equals("IEPS"))
                        msIEPS          = moElemento.getAttribute("importe");  
                }
                catch (Exception moException1) {
                    msIEPS              = "0.00";
                }
            } 

           
            System.out.println("getXmlKeyData E");
            try{
                moNodoAddenda       = doc.getElementsByTagName("Referencia").item(0);
                moElemento          = (Element) moNodoAddenda;
                msFullTicket        = moElemento.getAttribute("ticket");  
            }
            catch (Exception moException) {
                moException.printStackTrace(); 
            } 
        } 
        catch (Exception moException) {
            moException.printStackTrace();
            System.out.println(moException.getMessage());
            return null;
        }    
        System.out.println("getXmlKeyData E=" + msFullTicket); 

        if(msFullTicket.length()==13){
            msStore = msFullTicket.substring(0,4);
            msTicket = msFullTicket.substring(4,7);
            msTicketDate = new Ticket().getTicketDate(msFullTicket);
        }
        else if(msFullTicket.length()==16){
            msStore = msFullTicket.substring(0,4);
            msTicket = msFullTicket.substring(5,9);
            msTicketDate = new Ticket().getTicketDate(msFullTicket); 
        }
        else{ 
            msStore = "";
            msTicket = msFullTicket;
            msTicketDate = "";
        }  
        System.out.println("JANEX=" + msRfcEmisor + "," + msRfcReceptor + "," + msTax + "." + msNetAmount + "," + msTicket + "," + msTotal + "," + msSerie + "," + msFolio); 
        if (msStore.equals("")){
            String[] result={ 
            msStore, 
            msRfcEmisor,
            msRfcReceptor,
            msFullTicket,
            msTicket ,
            msTicketDate,
            msTotal , 
            msFolio,
            msAñoAprobacion,
            msNumAprobacion,
            msSerie,
            msFecha,
            msNetAmount,
            msTax,
            moAmountNoTaxable,
            msTimbre,
            msCertifDate,
            msIEPS
            };
            return result;
        }   
        else{ 
        String[] result={ 
            msStore,  
            msRfcEmisor,
            msRfcReceptor,
            msFullTicket,
            msTicket ,
            msTicketDate,
            msTotal , 
            msFolio,
            msAñoAprobacion,
            msNumAprobacion,
            msSerie,
            msFecha,
            moAmountTaxable,
            msTax,
            moAmountNoTaxable,
            msTimbre,
            msCertifDate ,
            msIEPS 
        };
        return result;
        } 

    } 
   
    
    /**
     * Same as getXmlKeyDataCFDIAF but reads unprefixed Emisor, Receptor, Comprobante and Traslado
     * elements, for files without the cfdi prefix; it returns the same 18-slot layout.
     */
    public String[] getXmlKeyDataCFDAF(File poXml){  
        System.out.println("getXmlKeyDataCFDI");
        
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
        String msTicketDate="";
        String msStore = "";
        String msNetAmount = "";
        String msTax = "0.00";
        String moAmountTaxable = "0.00";
        String moAmountNoTaxable = "0.00";
        DecimalFormat df = new DecimalFormat("#.00");
        String msTimbre = "";
        String msCertifDate = "";
        String msIEPS = "0.00";
        System.out.println("getXmlKeyData");
        try{
            DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
            disableExternalEntities(dbf);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(poXml);
            doc.getDocumentElement().normalize();
            Node moNodoEmisor,moNodoReceptor,moNodoAddenda, moNodoIVA, moNodoIEPS, moNodoComponente;
            Element moElemento; 
            System.out.println("getXmlKeyData A");
            moNodoEmisor            = doc.getElementsByTagName("Emisor").item(0);
            moElemento              = (Element) moNodoEmisor;
            msRfcEmisor             = moElemento.getAttribute("rfc");
            System.out.println("getXmlKeyData B");
            moNodoReceptor          = doc.getElementsByTagName("Receptor").item(0);
            moElemento              = (Element) moNodoReceptor;
            msRfcReceptor           = moElemento.getAttribute("rfc");

            moNodoComponente        = doc.getElementsByTagName("Comprobante").item(0);
            moElemento              = (Element) moNodoComponente; 
            System.out.println("getXmlKeyData C");
            msFecha                 = moElemento.getAttribute("fecha").replace("T", " ");
            msAñoAprobacion         = "";
            msNumAprobacion         = "";
            msFolio                 = moElemento.getAttribute("folio");
            msSerie                 = moElemento.getAttribute("serie");
            msTotal                 = moElemento.getAttribute("total");
            msNetAmount             = moElemento.getAttribute("subTotal");
 
            moNodoIVA               = doc.getElementsByTagName("Traslado").item(0);
            moElemento              = (Element) moNodoIVA;
            msTax                   = moElemento.getAttribute("importe");
            moNodoIEPS              = null;
            
            
            // the IEPS transfer is looked for at the third position, then at the second
            try{
                // The fallback works as in the prefixed parsers: if there is no third Traslado,
                // getAttribute throws on null and control moves to the second one.
                moNodoIEPS          = doc.getElementsByTagName("Traslado").item(2);
                moElemento          = (Element) moNodoIEPS;
                if(moElemento.getAttribute("impuesto").equals("IEPS"))
                    msIEPS          = moElemento.getAttribute("importe"); 
            }
            catch (Exception moException) {
                try{
                    moNodoIEPS          = doc.getElementsByTagName("Traslado").item(1);
                    moElemento          = (Element) moNodoIEPS;
                    if(moElemento.getAttribute("impuesto").equals("IEPS"))
                        msIEPS          = moElemento.getAttribute("importe");  
                }
                catch (Exception moException1) {
                    msIEPS              = "0.00";
                }
            } 

           
            System.out.println("getXmlKeyData E");
            try{
                moNodoAddenda       = doc.getElementsByTagName("Referencia").item(0);
                moElemento          = (Element) moNodoAddenda;
                msFullTicket        = moElemento.getAttribute("ticket");  
            }
            catch (Exception moException) {
                moException.printStackTrace(); 
            } 
        } 
        catch (Exception moException) {
            moException.printStackTrace();
            System.out.println(moException.getMessage());
            return null;
        }    
        System.out.println("getXmlKeyData E=" + msFullTicket); 

        // Ticket layouts match the other parsers; for example, a 10-character ticket is kept whole
        // as the ticket and leaves store and date empty.
        if(msFullTicket.length()==13){
            msStore = msFullTicket.substring(0,4);
            msTicket = msFullTicket.substring(4,7);
            msTicketDate = new Ticket().getTicketDate(msFullTicket);
        }
        else if(msFullTicket.length()==16){
            msStore = msFullTicket.substring(0,4);
            msTicket = msFullTicket.substring(5,9);
            msTicketDate = new Ticket().getTicketDate(msFullTicket); 
        }
        else{ 
            msStore = "";
            msTicket = msFullTicket;
            msTicketDate = "";
        }  
        System.out.println("JANEX=" + msRfcEmisor + "," + msRfcReceptor + "," + msTax + "." + msNetAmount + "," + msTicket + "," + msTotal + "," + msSerie + "," + msFolio); 
        // Index 12 is subTotal only when no store was found; with a store it is the untouched 0.00
        // default.
        if (msStore.equals("")){
            String[] result={ 
            msStore, 
            msRfcEmisor,
            msRfcReceptor,
            msFullTicket,
            msTicket ,
            msTicketDate,
            msTotal , 
            msFolio,
            msAñoAprobacion,
            msNumAprobacion,
            msSerie,
            msFecha,
            msNetAmount,
            msTax,
            moAmountNoTaxable,
            msTimbre,
            msCertifDate,
            msIEPS
            };
            return result;
        }   
        else{ 
        String[] result={ 
            msStore,  
            msRfcEmisor,
            msRfcReceptor,
            msFullTicket,
            msTicket ,
            msTicketDate,
            msTotal , 
            msFolio,
            msAñoAprobacion,
            msNumAprobacion,
            msSerie,
            msFecha,
            moAmountTaxable,
            msTax,
            moAmountNoTaxable,
            msTimbre,
            msCertifDate ,
            msIEPS 
        };
        return result;
        } 

    } 
    
    
    /**
     * Same flow as loadFile, but the row comes from getXmlKeyDataCFDIAF, or getXmlKeyDataCFDAF for
     * files without the cfdi prefix.
     */
    boolean loadFileAF(String psFilename) {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        File loXMLFile = new File(psFilename);
        String lsQry = "INSERT INTO [fn_nvc_load_xml_data] (store_id,rfc_emisor,rfc_receptor,full_ticket_id,ticket_id,ticket_date,amount,number,approval_year,approval_num,serie,date_id,net_amount,tax,no_tax_amount,UUID,UUID_date,IEPS) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        String[] laKeyData = isCFDI(loXMLFile) ? getXmlKeyDataCFDIAF(loXMLFile) : getXmlKeyDataCFDAF(loXMLFile);
        if(laKeyData == null)
            return false;
        loAbcUtils.executeSQLCommand(lsQry,laKeyData);      
        System.out.println("loAbcUtils.moExceptionHandler.getExceptionMessage()=" + loAbcUtils.moExceptionHandler.getExceptionMessage());

        if(loAbcUtils.moDataLayer.moExceptionHandler.getExceptionMessage()!=null){ 
            System.out.println(loAbcUtils.moDataLayer.moExceptionHandler.getExceptionMessage());   
            return false;
        }

        loXMLFile.delete();
        return true;
    }  

  
    
}
