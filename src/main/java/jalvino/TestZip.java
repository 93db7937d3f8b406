/*
 * Runs XSAZipFile.validPOZipFile once, for code "302", on a fixed zip file in a local directory.
 */
package jalvino;

public class TestZip {

	public TestZip() {
	}

	public static void main(String[] s){
		
		XSAZipFile loZIPFile=new XSAZipFile();
		loZIPFile.validPOZipFile("302", "c:\\\\test\\", "DESIR1.zip");
	}
}
