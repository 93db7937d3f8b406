/*
 * Hands out DBConnection objects and takes them back for reuse. A subclass keeps one shared
 * instance (getInstance) and says how a connection is made in newConnection. No connection is
 * opened until getConnection finds none free.
 */
package jalvino;

import java.util.ArrayList;
import java.util.List;

public abstract class DBConnectionPool
{

  private List<DBConnection> moFreeConnections = new ArrayList<DBConnection>();

  public abstract DBConnection newConnection();

  public synchronized DBConnection getConnection()
  {
    if (moFreeConnections.isEmpty())
    {
      return newConnection();
    }
    return moFreeConnections.remove(moFreeConnections.size() - 1);
  }

  public synchronized void freeConnection(DBConnection poConnection)
  {
    moFreeConnections.add(poConnection);
  }
}
