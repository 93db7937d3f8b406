/*
 * Runs SQL through pooled DBConnection objects and turns the rows into HTML option lists,
 * delimited strings or a string matrix. It also joins arrays and builds JavaScript array literals.
 * Each query method borrows a connection into moDataLayer, reads the ResultSet, then frees the
 * connection and closes the result in a finally block. Errors go to moExceptionHandler instead of
 * being thrown, so callers see an empty string or null. queryToString and queryToMatrix also
 * rebuild msColumnNames, so getColumnNames must be called after the query it should describe.
 */
package jalvino;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import javax.servlet.jsp.JspWriter;

public class AbcUtils
{

  public ExceptionHandler           moExceptionHandler = new ExceptionHandler();
  private DBConnectionPool          moConnectionPool;
  /**
   * Overwritten by each query method with the connection it borrows.
   */
  public DBConnection               moDataLayer;
  /**
   * Reset to "" at the start of queryToString and queryToMatrix and filled from the first row
   * only, so a result with no rows leaves it empty.
   */
  private String                    msColumnNames;

  public AbcUtils()
  {
    moConnectionPool = jalvino.EyumDBConnectionPool.getInstance();
  }

  public AbcUtils(DBConnectionPool poConnectionPool)
  {
    moConnectionPool = poConnectionPool;
  }

  /**
   * Prints one option per row to the JSP output, with column 1 as the value and column 2 as the
   * label, both HTML-escaped; the query needs at least two columns.
   */
  public void fillComboBox(JspWriter poOutputHandler, String psQuery)
  {
    moDataLayer = moConnectionPool.getConnection();
    ResultSet loResult = moDataLayer.getQueryResult(psQuery);

    try
    {
      while (loResult.next())
      {
        poOutputHandler.println("<option value = '" + escapeHtml(loResult.getString(1)) + "'>" + escapeHtml(loResult.getString(2)) + "</option>");
      }
    } catch (Exception poException)
    {
      moExceptionHandler.setExceptionMessage(poException);
    } finally
    {
      try
      {
        moConnectionPool.freeConnection(moDataLayer);
        loResult.close();
      } catch (Exception poException)
      {
        moExceptionHandler.setExceptionMessage(poException);
      }

    }

  }

  /**
   * The value comes from index 0 and the label from index 1 of each row. With rows
   * {"1","One"},{"2","Two"} and current value "2", only the second option gets " selected ". A
   * null current value becomes "" and matches only rows whose value is "".
   */
  public String fillComboBox(String[][] paSourceData, String psCurrentValue)
  {
    String lsOptions = "";
    String lsSelected = "";

    psCurrentValue = (psCurrentValue == null) ? "" : psCurrentValue;

    for (int li = 0; li < paSourceData.length; li++)
    {
      lsSelected = (psCurrentValue.equals(paSourceData[li][0]) ? " selected " : "");
      lsOptions = lsOptions + "<option value = '" + escapeHtml(paSourceData[li][0]) + "' " + lsSelected + ">" + escapeHtml(paSourceData[li][1]) + "</option> \n";
    }
    return lsOptions;
  }

  /**
   * Joins columns with psColSeparator and rows with psRowSeparator, so rows (1,a),(2,b) with ","
   * and ";" give "1,a;2,b". With both separators "", a one-cell query returns just that cell,
   * which is how CFDIValidation and CurrencyConverter read single values.
   */
  public String queryToString(String psQuery, String psRowSeparator, String psColSeparator)
  {
    String lsString = "";
    moDataLayer = moConnectionPool.getConnection();
    ResultSet loResult = moDataLayer.getQueryResult(psQuery);
    int liRowCounter = 0;
    msColumnNames = "";

    try
    {
      ResultSetMetaData loMetaResult = loResult.getMetaData();
      while (loResult.next())
      {
        for (int li = 1; li <= loMetaResult.getColumnCount(); li++)
        {
          lsString = lsString + loResult.getString(li) + psColSeparator;
          if (liRowCounter == 0)
          {
            msColumnNames = msColumnNames + loMetaResult.getColumnName(li) + psColSeparator;
          }
        }
        lsString = lsString.substring(0, lsString.length() - psColSeparator.length()); //Remove the last separator
        lsString = lsString + psRowSeparator;
        liRowCounter++;
      }
      lsString = (!lsString.equals("")) ? lsString.substring(0, lsString.length() - psRowSeparator.length())
          : lsString; //remove the last row separator
      msColumnNames = (!msColumnNames.equals("")) ? msColumnNames.substring(0,
                                                                            msColumnNames.length()
                                                                                - psColSeparator.length()) : msColumnNames;
    } catch (Exception poException)
    {
      moExceptionHandler.setExceptionMessage(poException);
    } finally
    {
      try
      {
        moConnectionPool.freeConnection(moDataLayer);
        loResult.close();
      } catch (Exception poException)
      {
        moExceptionHandler.setExceptionMessage(poException);
      }

    }
    return lsString;
  }

  /**
   * Sizes the array with rowCount, which moves the cursor to the end and back before the loop,
   * then copies the 1-based JDBC columns into 0-based cells. Column names are joined with a fixed
   * comma here. On error the result can be null or partly filled.
   */
  public String[][] queryToMatrix(String psQuery)
  {
    String[][] laMatrix = null;
    moDataLayer = moConnectionPool.getConnection();
    ResultSet loResult = moDataLayer.getQueryResult(psQuery);
    int liRowCounter = 0;
    int liColumnCounter = 0;
    msColumnNames = "";

    try
    {
      ResultSetMetaData loResultMetaData = loResult.getMetaData();
      liColumnCounter = loResultMetaData.getColumnCount();
      laMatrix = new String[moDataLayer.rowCount(loResult)][liColumnCounter];

      while (loResult.next())
      {
        if (liRowCounter == 0)
        { //Obtain Column names
          for (int li = 1; li <= loResultMetaData.getColumnCount(); li++)
          {
            msColumnNames = msColumnNames + loResultMetaData.getColumnName(li) + ",";
          }
        }

        for (int li = 0; li < liColumnCounter; li++)
        {
          laMatrix[liRowCounter][li] = loResult.getString(li + 1);
        }
        liRowCounter++;
      }
      msColumnNames = (!msColumnNames.equals("")) ? msColumnNames.substring(0, msColumnNames.length() - 1)
          : msColumnNames;
    } catch (Exception poException)
    {
      moExceptionHandler.setExceptionMessage(poException);
    } finally
    {
      try
      {
        moConnectionPool.freeConnection(moDataLayer);
        loResult.close();
      } catch (Exception poException)
      {
        moExceptionHandler.setExceptionMessage(poException);
      }

    }
    return laMatrix;
  }

  /**
   * Joins the elements and drops the trailing separator: {"a","b"} with "|" gives "a|b", and an
   * empty array gives "".
   */
  public String implodeArray(String psSeparator, String[] paArray)
  {
    String lsArrayStr = "";
    for (int li = 0; li < paArray.length; li++)
    {
      lsArrayStr += paArray[li] + psSeparator;
    }
    return (lsArrayStr.equals("")) ? "" : lsArrayStr.substring(0, lsArrayStr.length() - psSeparator.length());
  }

  public String implodeArray(String psSeparator, boolean[] paArray)
  {
    String lsArrayStr = "";
    for (int li = 0; li < paArray.length; li++)
    {
      lsArrayStr += (paArray[li] ? "true" : "false");
      lsArrayStr += psSeparator;
    }
    return (lsArrayStr.equals("")) ? "" : lsArrayStr.substring(0, lsArrayStr.length() - psSeparator.length());
  }

  /**
   * Joins each row's cells with "','" inside new Array('...'), then drops the trailing comma, so
   * {{"1","x"},{"2","y"}} becomes new Array(new Array('1','x'),new Array('2','y')), and an empty
   * matrix becomes new Array().
   */
  public String getJSArray2D(String[][] paMatrix)
  {
    String lsString = "new Array(";
    for (int li = 0; li < paMatrix.length; li++)
    {
      lsString += "new Array('" + implodeArray("','", paMatrix[li]) + "'),";
    }
    return (paMatrix.length == 0 ? lsString : lsString.substring(0, lsString.length() - 1)) + ")";
  }

  /**
   * executeCommand binds the parameters in order as strings, and its flag is returned.
   */
  public boolean executeSQLCommand(String psSqlCommand, String[] paParameters)
  {
    moDataLayer = moConnectionPool.getConnection();
    boolean lbStatus = moDataLayer.executeCommand(psSqlCommand,
                               paParameters);
    moConnectionPool.freeConnection(moDataLayer);
    return lbStatus;
  }

  public String getColumnNames()
  {
    return msColumnNames;
  }

  /**
   * Replaces the five HTML-special characters so text can sit in single-quoted attributes and
   * element content; a null input becomes the text "null" through String.valueOf.
   */
  private static String escapeHtml(String psText)
  {
    String lsText = String.valueOf(psText);
    StringBuilder loBuilder = new StringBuilder(lsText.length());
    for (int li = 0; li < lsText.length(); li++)
    {
      char lcChar = lsText.charAt(li);
      switch (lcChar)
      {
        case '&': loBuilder.append("&amp;"); break;
        case '<': loBuilder.append("&lt;"); break;
        case '>': loBuilder.append("&gt;"); break;
        case '"': loBuilder.append("&quot;"); break;
        case '\'': loBuilder.append("&#39;"); break;
        default: loBuilder.append(lcChar);
      }
    }
    return loBuilder.toString();
  }
}
