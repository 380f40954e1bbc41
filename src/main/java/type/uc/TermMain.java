package type.uc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Opens the Terminal in a window, in the directory it was started from; F7 repeats the last
 * compile and F8 the last run. An argument sets the output buffer size.
 */
public class TermMain
  {
    public static void main(String[] args)
      {
        Terminal term = new Terminal("zorvik");
        term.pwd = System.getProperty("user.dir");
        if (args.length > 0)
            term.setBufferSize(args[0]);
        for (char comm : new char[] {'C', 'R'})
          {
            term.getInputMap().put(KeyStroke.getKeyStroke(comm == 'C' ? "F7" : "F8"), "" + comm);
            term.getActionMap().put("" + comm, new AbstractAction()
              {
                public void actionPerformed(ActionEvent e)
                  {
                    term.exec(comm);
                  }
              });
          }
        JFrame frame = new JFrame("Terminal");
        frame.add(new JScrollPane(term));
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        term.acceptCommand();
      }
  }
