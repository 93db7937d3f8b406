/*
 * SQL Server connection built either from server, database and credentials, using the
 * com.microsoft.sqlserver.jdbc driver class, port 1433 and the cursor select method, or from a
 * DSN.
 */
package jalvino;

/*SQL Server */

public class SqlServer2005Connection extends DBConnection {
	public SqlServer2005Connection(String psServerName, String psDataBaseName,
			String psUserName, String psPassword) {
		super("com.microsoft.sqlserver.jdbc.SQLServerDriver",
				"jdbc:sqlserver://", psServerName, psDataBaseName, "1433",
				"cursor", psUserName, psPassword);
	}

	public SqlServer2005Connection(String psDSN, String psUserName,
			String psPassword) {
		super(psDSN, psUserName, psPassword);
	}

	@Override
	public void buildConnectionString() {
		msConnectionString = msURL + msServerName + ":" + msPortNumber
				+ ";databaseName=" + msDataBaseName + ";selectMethod="
				+ msSelectMethod + ";";
	}
}
