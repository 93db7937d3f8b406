/*
 * Prints 22500000.00 divided by 1, which Double.toString renders as 2.25E7.
 */
package jalvino;

public class TEstNum {

	public TEstNum() {
	}

	public static void main(String[] s){
		
		System.out.println(Double.parseDouble("22500000.00")/Double.parseDouble("1"));
	}
}
