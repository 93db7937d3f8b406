/*
 * Lazily creates one shared pool, synchronized so concurrent first calls get the same instance;
 * new connections open SQL Server with fixed settings.
 */
package jalvino;

public class mexapp30DBConnectionPool extends DBConnectionPool
{
	private static mexapp30DBConnectionPool moInstance;

	public static synchronized mexapp30DBConnectionPool getInstance()
	{
		if (moInstance == null)
			moInstance = new mexapp30DBConnectionPool();

		return moInstance;
	}
	
	@Override
	public DBConnection newConnection()
	{	
               return new SqlServer2005Connection("db-server.example","invoice_db","db_user","<DB_PASSWORD>");
	}
}
