/*
 * SQL Server connection built either from server, database and credentials, using the
 * com.microsoft.jdbc.sqlserver driver class, port 1433 and the cursor select method, or from a
 * DSN.
 */
package jalvino;

/*SQL Server */

public class SqlServerConnection extends DBConnection {
	public SqlServerConnection(String psServerName, String psDataBaseName,
			String psUserName, String psPassword) {
		super("com.microsoft.jdbc.sqlserver.SQLServerDriver",
				"jdbc:microsoft:sqlserver://", psServerName, psDataBaseName,
				"1433", "cursor", psUserName, psPassword);
	}

	public SqlServerConnection(String psDSN, String psUserName,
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
