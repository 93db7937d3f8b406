/*
 * Keeps the text of the last exception a data-layer call caught. initException clears it before
 * each request, so getExceptionMessage is null when the last request had no error.
 */
package jalvino;

public class ExceptionHandler
{

  private String msExceptionMessage;

  public void initException()
  {
    msExceptionMessage = null;
  }

  /**
   * An exception without a message is kept as its class name, so the text is never null once an
   * exception was set.
   */
  public void setExceptionMessage(Exception poException)
  {
    msExceptionMessage = (poException.getMessage() != null) ? poException.getMessage() : poException.toString();
  }

  public String getExceptionMessage()
  {
    return msExceptionMessage;
  }
}
