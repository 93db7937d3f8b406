/*
 * Spells amounts out in capital Spanish words. Pesos go through a database function. Dollars go
 * through local code that splits the number into millions, thousands and units and spells each
 * group with centenas, decenas and unidades. Cents are written as two digits over 100.
 */
package jalvino;

public class CurrencyConverter
{

  /**
   * The double is concatenated into the SQL text (1500.5 becomes "1500.5"), and the function
   * result is read back as a single cell.
   */
  public String toPesosMX(double quantity)
  {
         AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        return moAbcUtils.queryToString("select ltrim(dbo.ss_grl_fn_get_letters_from_number("+quantity+",'PESOS',' M.N.'))","","");
  }

  /**
   * For 1234567.89, millones 1 gives "UN MILLON " and miles 234 gives "DOSCIENTOS TREINTA Y CUATRO
   * MIL ". Cientos 567.89 is floored to 567 for "QUINIENTOS SESENTA Y SIETE", and getCentavos ends
   * the text with " DÓLARES 89/100 U.S.D.".
   */
  public String toDolaresUSD(double quantity)
  {
    double cientos = quantity % 1000;
    double miles = Math.floor(quantity / 1000);
    miles %= 1000;
    double millones = Math.floor(quantity / 1000000);
    millones %= 1000000;

    String milesStr = "";
    if (miles > 0)
    {
      milesStr = centenas(Math.floor(miles)) + " MIL ";
    }

    String millonesStr = "";
    if (millones > 0)
    {
      if (millones == 1)
      {
        millonesStr = centenas(millones) + " MILLON ";
      } else
      {
        millonesStr = centenas(millones) + " MILLONES ";
      }
    }
    milesStr = millonesStr + milesStr;

    String cantidad = centenas(Math.floor(cientos));

    return milesStr + cantidad + " D\u00D3LARES " + getCentavos(quantity) + " U.S.D.";
  }

  /**
   * Rounds to whole cents and keeps the last two digits, padding values below 10, so 12.05 gives
   * "05/100".
   */
  public String getCentavos(double cantidad)
  {
    double tmp = Math.round(cantidad * 100);

    int tmp2 = (int) tmp % 100;
    if (tmp2 < 10)
    {
      return "0"+tmp2+"/100";
    }
    else
    {
      return tmp2+"/100";
    }
  }

  /**
   * Takes a whole number below 1000. Exactly 100 is "CIEN ", but 101 to 199 start with "CIENTO ",
   * and a zero hundreds digit adds nothing.
   */
  private String centenas(double quantity)
  {
    double c = Math.floor(quantity / 100);
    double d = quantity % 100;

    String ret = "";

    if (c == 0)
    {
      ret = "";
    } else if (c == 1)
    {
      if (d == 0)
      {
        ret = "CIEN ";
      } else
        ret = "CIENTO ";
    } else if (c == 2)
    {
      ret = "DOSCIENTOS ";
    } else if (c == 3)
    {
      ret = "TRESCIENTOS ";
    } else if (c == 4)
    {
      ret = "CUATROCIENTOS ";
    } else if (c == 5)
    {
      ret = "QUINIENTOS ";
    } else if (c == 6)
    {
      ret = "SEISCIENTOS ";
    } else if (c == 7)
    {
      ret = "SETECIENTOS ";
    } else if (c == 8)
    {
      ret = "OCHOCIENTOS ";
    } else if (c == 9)
    {
      ret = "NOVECIENTOS ";
    }
    return ret + decenas(d);
  }

  /**
   * Covers 0 to 99. Numbers 10 to 15 have their own words, 16 to 19 are "DIECI" plus the unit (17
   * gives "DIECISIETE"), 21 to 29 are "VEINTI" plus the unit, and 31 to 99 join tens and unit with
   * " Y ".
   */
  private String decenas(double quantity)
  {
    double d = Math.floor(quantity / 10);
    double u = quantity % 10;

    String decenas = "";

    if (d == 1)
    {
      if (u == 0)
      {
        decenas = "DIEZ";
      } else if (u == 1)
      {
        decenas = "ONCE";
      } else if (u == 2)
      {
        decenas = "DOCE";
      } else if (u == 3)
      {
        decenas = "TRECE";
      } else if (u == 4)
      {
        decenas = "CATORCE";
      } else if (u == 5)
      {
        decenas = "QUINCE";
      } else
      {
        decenas = "DIECI" + unidades(u);
      }
    } else if (d == 2)
    {
      if (u == 0)
      {
        decenas = "VEINTE";
      } else
        decenas = "VEINTI";
    }
    if (d == 3)
    {
      if (u == 0)
      {
        decenas = "TREINTA";
      } else
        decenas = "TREINTA Y ";
    }
    if (d == 4)
    {
      if (u == 0)
      {
        decenas = "CUARENTA";
      } else
        decenas = "CUARENTA Y ";
    }
    if (d == 5)
    {
      if (u == 0)
      {
        decenas = "CINCUENTA";
      } else
        decenas = "CINCUENTA Y ";
    }
    if (d == 6)
    {
      if (u == 0)
      {
        decenas = "SESENTA";
      } else
        decenas = "SESENTA Y ";
    }
    if (d == 7)
    {
      if (u == 0)
      {
        decenas = "SETENTA";
      } else
        decenas = "SETENTA Y ";
    }
    if (d == 8)
    {
      if (u == 0)
      {
        decenas = "OCHENTA";
      } else
        decenas = "OCHENTA Y ";
    }
    if (d == 9)
    {
      if (u == 0)
      {
        decenas = "NOVENTA";
      } else
        decenas = "NOVENTA Y ";
    }

    // Teen words already contain their unit, so only other tens get unidades appended; below 10
    // the tens part is empty and only the unit remains.
    if (d != 1) { return decenas + unidades(u); }
    else
    { return decenas; }
  }

  private String unidades(double quantity)
  {
    double u = quantity;
    String unidades = "";

    if (u == 1)
    {
      unidades = "UN";
    } else if (u == 2)
    {
      unidades = "DOS";
    } else if (u == 3)
    {
      unidades = "TRES";
    } else if (u == 4)
    {
      unidades = "CUATRO";
    } else if (u == 5)
    {
      unidades = "CINCO";
    } else if (u == 6)
    {
      unidades = "SEIS";
    } else if (u == 7)
    {
      unidades = "SIETE";
    } else if (u == 8)
    {
      unidades = "OCHO";
    } else if (u == 9)
    {
      unidades = "NUEVE";
    }
    return unidades;
  }
}
