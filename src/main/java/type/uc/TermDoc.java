package type.uc;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class TermDoc extends DefaultStyledDocument
  {
    public void setTerminal(Terminal term)
      {
        this.term = term;
        ((DefaultCaret) term.getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
      }

    /**
     * Mode 0: a command is typed; 1: a running program waits for a line; 2: a program or compile
     * runs and typing is ignored; -99: clearAll removes text.
     */
    public void setMode(int mode)
      {
        this.mode = mode;
      }

    /**
     * Appends the text in the style's colour: 2 output, 3 command or prompt, 4 error.
     */
    public void print(String text, int style)
      {
        SimpleAttributeSet attr = new SimpleAttributeSet();
        StyleConstants.setForeground(attr, COLORS[style]);
        try
          {
            super.insertString(getLength(), text, attr);
          }
        catch (BadLocationException e)
          {
            // the end is always a valid location
          }
        typedFrom = getLength();
      }

    /**
     * What the user types goes to the end; Enter hands the typed line to the Terminal.
     */
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
      {
        if (mode != 0 && mode != 1)
            return;
        int end = str.indexOf('\n');
        super.insertString(getLength(), end == -1 ? str : str.substring(0, end + 1), null);
        term.setCaretPosition(getLength());
        if (end == -1)
            return;
        String line = getText(typedFrom, getLength() - typedFrom - 1);
        typedFrom = getLength();
        if (mode == 0)
          {
            term.entry = (term.entry == null ? "" : term.entry) + line;
            term.exec();
          }
        else
          {
            mode = 2;
            term.entry = line;
          }
      }

    /**
     * Only what was typed since the prompt can be removed, but in mode -99.
     */
    public void remove(int offs, int len) throws BadLocationException
      {
        if (mode == -99 || (mode == 0 || mode == 1) && offs >= typedFrom)
            super.remove(offs, len);
      }

    private Terminal term;
    private volatile int mode = 0;
    private int typedFrom = 0;
    private static final Color[] COLORS = {null, null, Color.black, Color.blue, Color.red};
  }
