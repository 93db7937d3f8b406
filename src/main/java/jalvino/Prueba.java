/*
 * Prints one random UUID to standard output and exits.
 */
package jalvino;

import java.util.UUID;

public class Prueba {

	public Prueba() {
	}

	public static void main (String[] s){
		 UUID lsUnicCode=UUID.randomUUID();
		 System.out.println(lsUnicCode);
		 
	}
}
