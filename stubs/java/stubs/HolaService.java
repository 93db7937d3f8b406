/*
 * Stand-in for the ServicioWeb greeting service (jalvino.ServicioWeb); test and run class path
 * only. diHola greets the name it is given.
 */
package stubs;

import javax.jws.WebService;

import jalvino.ServicioWeb;

@WebService(endpointInterface = "jalvino.ServicioWeb", targetNamespace = "http://Hola/", serviceName = "ServicioWebService", portName = "ServicioWebPort")
public class HolaService implements ServicioWeb {
    public String diHola(String nombre) {
        return "Hola " + nombre;
    }
}
