/*
 * The pool AbcUtils uses when it is given none. Its SQL Server settings come from the system
 * properties eyum.db.server, eyum.db.name, eyum.db.user and eyum.db.password.
 */
package jalvino;

public class EyumDBConnectionPool extends DBConnectionPool
{
  private static EyumDBConnectionPool moInstance;

  public static synchronized EyumDBConnectionPool getInstance()
  {
    if (moInstance == null)
      moInstance = new EyumDBConnectionPool();

    return moInstance;
  }

  @Override
  public DBConnection newConnection()
  {
    return new SqlServer2005Connection(System.getProperty("eyum.db.server", "db-server.example"),
                                       System.getProperty("eyum.db.name", "invoice_db"),
                                       System.getProperty("eyum.db.user", "db_user"),
                                       System.getProperty("eyum.db.password", ""));
  }
}
