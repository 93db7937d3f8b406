/*
 * Wraps one JDBC connection, opened either from driver properties with a subclass building the
 * connection string, or from an ODBC data source name. Queries and commands run on that single
 * connection, record the last request date and print the SQL to standard output. SQL errors are
 * stored in moExceptionHandler, and the method returns null or false instead of throwing. setQuery
 * adapts the query text to the database type before getQueryResult runs it, and rowCount relies on
 * the scrollable results getQueryResult creates.
 */
package jalvino;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This represents a Connection with one of the Supported Database Types.
 *
 */
public abstract class DBConnection
{

  protected String      msDriverName;
  protected String      msURL;
  protected String      msServerName;
  protected String      msDataBaseName;
  protected String      msPortNumber;
  protected String      msSelectMethod;
  protected String      msUserName;
  protected String      msPassword;
  protected String      msDSN;
  protected String      msConnectionString;
  protected String      msQuery;
  protected String      msCommand;
  protected String      msIfxServer;    //Informix Server Name
  protected Date        moCreationDate; //This is the creation date of this object.
  protected Date        moLastRequestDate;
  private Connection    moConnectionHandler;
  private static boolean mbAlertFlag = false;

  public ExceptionHandler moExceptionHandler = new ExceptionHandler();
  /**
   * Used only to join command parameters for the log; building it calls
   * EyumDBConnectionPool.getInstance through the default constructor.
   */
  private AbcUtils        moAbcUtils = new AbcUtils();
  private DateFormat moDateFormat             = new SimpleDateFormat("dd/MM/yyyy kk:mm:ss a");

  /**
   * This makes a DBConnection object with the properties received.
   * @param psDriverName The driver name.
   * @param psURL Connection URL.
   * @param psServerName The server name of the machine where the Database Server is running.
   * @param psDataBaseName Database Name.
   * @param psPortNumber Usually the port number where the DataBase Server is listening. Depends on the type of database.
   * @param psSelectMethod The select method.
   * @param psUserName User name in the data base.
   * @param psPassword Password of the user in the data base.
   */
  public DBConnection(String psDriverName, String psURL, String psServerName, String psDataBaseName, String psPortNumber,
      String psSelectMethod, String psUserName, String psPassword)
  {
    msDriverName = psDriverName;
    msURL = psURL;
    msServerName = psServerName;
    msDataBaseName = psDataBaseName;
    msPortNumber = psPortNumber;
    msSelectMethod = psSelectMethod;
    msUserName = psUserName;
    msPassword = psPassword;
    moCreationDate = new Date();
    // buildConnectionString runs inside this constructor, before a subclass's own field
    // initializers, so it can use only the fields set above. It must come before
    // makeConnectionOLEDB, which connects with msConnectionString.
    buildConnectionString();
    makeConnectionOLEDB();

  }

  /**
   * msConnectionString stays null on this path, so setQuery leaves queries unchanged.
   */
  public DBConnection(String psDSN, String psUserName, String psPassword)
  {
    msDSN = psDSN;
    msUserName = psUserName;
    msPassword = psPassword;
    moCreationDate = new Date();
    makeConnectionODBC();
  }

  public abstract void buildConnectionString();

  public void makeConnectionOLEDB()
  {
    
    try
    {
      // Loading the driver class lets it register with DriverManager. If this step or the connect
      // fails, moConnectionHandler stays null and the error is only recorded.
      Class.forName(msDriverName).newInstance();
      moConnectionHandler = DriverManager.getConnection(msConnectionString, msUserName, msPassword);
    } catch (Exception poException)
    {
      moExceptionHandler.setExceptionMessage(poException);
    }
  }

  public void makeConnectionODBC()
  {
    try
    {
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver").newInstance();
      moConnectionHandler = DriverManager.getConnection("jdbc:odbc:" + msDSN, msUserName, msPassword);
    } catch (Exception poException)
    {
      moExceptionHandler.setExceptionMessage(poException);
    }
  }

  public Connection getConnectionHandler()
  {
    return moConnectionHandler;
  }

  public String getConnectionString()
  {
    return msConnectionString;
  }

  public void closeConnection()
  {
    try
    {
      moConnectionHandler.close();
    } catch (Exception poException)
    {
      moExceptionHandler.setExceptionMessage(poException);
    }
  }

  /**
   * This executes the received query and returns the results.
   * @param psQuery The psQuery.
   * @return The Result of the query.
   */
  public ResultSet getQueryResult(String psQuery)
  {
    setQuery(psQuery);
    return getQueryResult();
  }

  /**
   * This executes the query previously received as a parameter and returns the results.
   * @return The Result of the query.
   */
  public ResultSet getQueryResult()
  {
    Statement loStatment = null;
    ResultSet loResult = null;
    setLastRequestDate(new Date());

    try
    {
      System.out.println("\n\nBegin--------------------------------------------------\n\n" +
          "getQueryResult:(" + moDateFormat.format(new Date()) + ")\n\n" + msQuery);

      moExceptionHandler.initException();
      // Scroll-sensitive and read-only, so rowCount can move to the last row and back before the
      // rows are read.
      loStatment = moConnectionHandler.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
      loStatment.closeOnCompletion();

      loResult = loStatment.executeQuery(msQuery);

      System.out.println("\n\nEnd--------------------------------------------------\n\n") ;

      // The ResultSet is handed back open and the caller closes it, which closes the statement
      // too; on an exception the statement is closed and null is returned.
      return loResult;
    } catch (Exception poException)
    {
      moExceptionHandler.setExceptionMessage(poException);
      try
      {
        loStatment.close();
      } catch (Exception poExcep)
      {
      }
    }

    return null;
  }

  /**
   * Binds each element of paParameters as a string to placeholders 1, 2 and onward, so the array
   * length must match the number of ? marks. The flag comes from PreparedStatement.execute and is
   * true only when the first result is a ResultSet, so a successful INSERT or UPDATE returns
   * false.
   */
  public boolean executeCommand(String psSqlCommand, String[] paParameters)
  {
    boolean lbStatus = false;
    PreparedStatement loStatment = null;
    setLastRequestDate(new Date());

    System.out.println("\n\nBegin--------------------------------------------------\n\n" +
        "executeCommand:(" + moDateFormat.format(new Date()) + ")\n\n" + psSqlCommand+
        "\n\nCon: "+moAbcUtils.implodeArray("|",paParameters)+"\n\nEnd--------------------------------------------------\n\n");

    try
    {
      moExceptionHandler.initException();
      loStatment = moConnectionHandler.prepareStatement(psSqlCommand);
      for (int liCounter = 0; liCounter < paParameters.length; liCounter++)
      {
        loStatment.setString(liCounter + 1, paParameters[liCounter]);
      }
      lbStatus =  loStatment.execute();
    } catch (Exception poException)
    {
      moExceptionHandler.setExceptionMessage(poException);
    } finally{

      try
      {
        loStatment.close();
      } catch (Exception poException)
      {
      }
    }

    return lbStatus;
  }

  /**
   * The last row's number is the row count, 0 for an empty result. beforeFirst then rewinds so a
   * following next() loop starts at the top, and -1 means the cursor could not move.
   */
  public int rowCount(ResultSet poResult)
  {
    try
    {
      poResult.last();
      int liRowCount = poResult.getRow();
      poResult.beforeFirst();
      return liRowCount;
    } catch (Exception poException)
    {
      moExceptionHandler.setExceptionMessage(poException);
    }

    return -1;
  }

  public void setQuery(String psQuery)
  {


    if (msConnectionString != null)
    {
      // Only SQL Server keeps the "dbo." schema prefix
      if (msConnectionString.toLowerCase().indexOf("sqlserver") != -1)
      {
        msQuery = psQuery;
      } else
      {
        // For example, "select dbo.fn(1)" becomes "select fn(1)".
        msQuery = psQuery.replaceAll("dbo\\.", "");
      }
    } else
    {
      msQuery = psQuery;
    }
  }

  public String getQuery()
  {
    return msQuery;
  }

  public Date getCreationDate()
  {
    return moCreationDate;
  }

  private void setLastRequestDate(Date poLastRequestDate)
  {
    moLastRequestDate = poLastRequestDate;
  }

  public Date getLastRequestDate()
  {
    return moLastRequestDate;
  }
}
