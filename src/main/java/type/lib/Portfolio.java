/*
 * Investments kept in the order they were added. get takes a zero-based index and throws for one
 * outside 0 to size()-1.
 */
package type.lib;

import java.util.ArrayList;
import java.util.List;

public class Portfolio
  {
    public void add(Investment investment)
      {
        investments.add(investment);
      }

    public int size()
      {
        return investments.size();
      }

    public Investment get(int index)
      {
        return investments.get(index);
      }

    private List<Investment> investments = new ArrayList<Investment>();
  }
