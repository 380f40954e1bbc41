/*
 * Ties a Stock to a quantity and a book value, exposing the stock and the book value through
 * getters.
 */
package type.lib;

public class Investment
  {
    public Investment(Stock stock, int qty, double bookValue)
      {
        this.stock = stock;
        this.qty = qty;
        this.bookValue = bookValue;
      }

    public Stock getStock()
      {
        return stock;
      }

    public double getBookValue()
      {
        return bookValue;
      }

    private Stock stock;
    private int qty;
    private double bookValue;
  }
