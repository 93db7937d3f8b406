/*
 * Stand-in for the SQL Server JDBC driver (no SQL Server runs on these machines); test and run
 * class path only. Registered under the real driver's class name, it answers jdbc:sqlserver://
 * URLs with an in-memory H2 database in MSSQLServer mode, one per databaseName, created from the
 * project's sql/schema.sql and stubs/sqlserver-standin.sql (stand-in routines and seed data). It
 * rewrites only the T-SQL that H2 cannot read as given: EXEC of a procedure, the dbo schema and
 * linked-server prefixes, and CONVERT(varchar, date, 121).
 */
package com.microsoft.sqlserver.jdbc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLServerDriver implements Driver {
    private static final Set<String> CREATED = new HashSet<String>();
    private static final Pattern DATABASE = Pattern.compile("databaseName=([^;]*)");
    private static final Pattern EXEC = Pattern.compile("(?is)\\s*exec\\s+\\[?(\\w+)\\]?\\s*(.*?)\\s*");

    static {
        try {
            DriverManager.registerDriver(new SQLServerDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String psUrl, Properties poInfo) throws SQLException {
        if (!acceptsURL(psUrl)) {
            return null;
        }
        Matcher loMatcher = DATABASE.matcher(psUrl);
        String lsDatabase = loMatcher.find() ? loMatcher.group(1) : "master";
        Connection loConnection = DriverManager.getConnection("jdbc:h2:mem:" + lsDatabase
                + ";MODE=MSSQLServer;CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1", "sa", "");
        synchronized (CREATED) {
            if (CREATED.add(lsDatabase)) {
                try (Statement loStatement = loConnection.createStatement()) {
                    loStatement.execute("RUNSCRIPT FROM 'classpath:/sql/schema.sql'");
                    loStatement.execute("RUNSCRIPT FROM 'classpath:/stubs/sqlserver-standin.sql'");
                }
            }
        }
        return wrap(loConnection, Connection.class);
    }

    /** The T-SQL text as H2 reads it. */
    public static String rewrite(String psSql) {
        String lsSql = psSql.replaceAll("(?i)(\\[?\\w+\\]?\\.){0,2}\\[?dbo\\]?\\.", "");
        lsSql = lsSql.replaceAll("(?i)convert\\(varchar,(.+?),121\\)", "FORMATDATETIME($1,'yyyy-MM-dd HH:mm:ss.SSS')");
        Matcher loExec = EXEC.matcher(lsSql);
        return loExec.matches() ? "CALL " + loExec.group(1) + "(" + loExec.group(2) + ")" : lsSql;
    }

    /** Rewrites the SQL given to prepare* and execute* calls, and wraps the statements made. */
    private static <T> T wrap(Object poTarget, Class<T> poType) {
        return poType.cast(Proxy.newProxyInstance(poType.getClassLoader(), new Class<?>[] {poType}, (proxy, method, args) -> {
            String lsName = method.getName();
            if (args != null && args.length > 0 && args[0] instanceof String
                    && (lsName.startsWith("prepare") || lsName.startsWith("execute") || lsName.equals("addBatch"))) {
                args[0] = rewrite((String) args[0]);
            }
            Object loResult;
            try {
                loResult = method.invoke(poTarget, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (loResult instanceof Statement && !(loResult instanceof PreparedStatement)) {
                return wrap(loResult, Statement.class);
            }
            return loResult;
        }));
    }

    public boolean acceptsURL(String psUrl) {
        return psUrl != null && psUrl.startsWith("jdbc:sqlserver:");
    }

    public DriverPropertyInfo[] getPropertyInfo(String psUrl, Properties poInfo) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
