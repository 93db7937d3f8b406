package jalvino;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class WGet
{
  public String getPage(String psURL)
  {
    URL loConexion = null;
    BufferedReader loInBuffer = null;
    String lsRecord = null;
    String lsOutput = "";
    try
    {
      try
      {
        loConexion = new URL(psURL);
        //Abro la conexion
        loConexion.openConnection();

        //Creo el buffer donde leere
        loInBuffer =new BufferedReader(new InputStreamReader(loConexion.openStream()));

        //Leo linea por linea
        while ((lsRecord = loInBuffer.readLine())!= null)
        {
          lsOutput+=lsRecord;
        }
      }
      catch (Exception poException)
      {
        lsOutput="";
        System.out.println(poException.getMessage());
      }
      finally
      {
        if (loInBuffer != null)
        {
          loInBuffer.close();
        }
      }

    }
    catch (Throwable e)
    {
      // any other failure returns what was read so far
    }
    return lsOutput;
  }


}
