package type.lib;

import java.nio.BufferOverflowException;
import java.util.NoSuchElementException;

public class CharStack
  {
    /**
     * Throws BufferOverflowException when the stack already holds its capacity.
     */
    public void add(char c)
      {
        if (size == chars.length)
            throw new BufferOverflowException();
        chars[size++] = c;
      }

    /**
     * Takes the top off; throws NoSuchElementException when the stack is empty.
     */
    public char removeLast()
      {
        if (size == 0)
            throw new NoSuchElementException();
        return chars[--size];
      }

    public boolean isEmpty()
      {
        return size == 0;
      }

    private char[] chars = new char[6];
    private int size = 0;
  }
