/*
 * Answer of the SAT Consulta operation: the status code of the query ("S - ..." when the CFDI is
 * found) and the state of the CFDI. ConsultaResponse carries it as consultaResult.
 */
package CaldaNia;

/**
 * <p>Clase Java para Acuse complex type.
 */

public class Acuse {

    protected String codigoEstatus;
    protected String estado;

    public Acuse() {
    }

    public String getCodigoEstatus() {
        return codigoEstatus;
    }

    public void setCodigoEstatus(String value) {
        this.codigoEstatus = value;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String value) {
        this.estado = value;
    }

}
