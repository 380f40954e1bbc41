/*
 * A serializable pair of a name and an address, with no accessors.
 */
package type.lib;

import java.io.Serializable;

public class Contact implements Serializable
  {
    public Contact(String name, String addr)
      {
        this.name = name;
        this.addr = addr;
      }

    private String name;
    private String addr;
  }
