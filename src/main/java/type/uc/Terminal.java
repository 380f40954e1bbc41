/*
 * Provides a text-pane console that takes over System.in, System.out and System.err and acts as a
 * small command shell. Typed text arrives in the volatile entry field, and exec dispatches it.
 * Commands starting with "java" go to TermCompile or TermRun threads, while ls/dir, pwd, cd,
 * cls/clear and hr are handled here against pwd. read busy-waits for the next entry, and
 * exec(String, String) runs a class's main with all three streams captured.
 */
package type.uc;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JTextPane;

import type.lang.IO;
import type.lang.SEpreconditionException;

public class Terminal extends JTextPane
  {
    /**
     * The constructor leaves this null, so it must be set before ls or exec(String, String) build
     * a File from it.
     */
    public String pwd; // Current working directory.

    public Terminal(String hashtags)
    {
        super(new TermDoc());

        doc = (TermDoc)getDocument();
        
        // Any other argument ends the whole JVM with status -1, and a null argument throws
        // NullPointerException from equals.
        if(!hashtags.equals("zorvik"))
            System.exit(-1);
      
        setCaretColor(Color.blue);
        doc.setTerminal(this);
        lastCommand = null;
        entry = null;
        tis = new TermInpStream(this);
        tos = new TermOutStream(this);
        tes = new TermErrStream(this);
        // The standard streams are replaced for the whole JVM, so any code that prints or reads
        // goes through this pane; the PrintStreams flush on each println.
        System.setIn(tis);
        System.setOut(new PrintStream(tos, true));
        System.setErr(new PrintStream(tes, true));

        IO.format(null, "0zorvik0");
        IO.format(null, "0zorvik1");

        IO.format(this, "4zorvik0");
    }

    public void setBufferSize(String size)
      {
        try
          {
            tos.setBufferSize(Long.parseLong(size));
          }
        catch (Exception e)
          {
            e.printStackTrace();
          }
      }

    public boolean getScrollableTracksViewportWidth()
      {
        return false;
      }

    public void showOutput(String out)
      {
        doc.print(out, 2);
        Thread.yield();
      }

    public void showCommand(String out)
      {
        doc.print(out, 3);
      }

    public void showError(String out)
      {
        doc.print(out, 4);
        Thread.yield();
      }

    public void showErrorStream(Exception e)
      {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        PrintWriter pw = new PrintWriter(os);
        e.printStackTrace(pw);
        pw.flush();

        doc.print(os.toString(), 4);
      }

    public String read()
      {
        requestFocusInWindow();
        doc.setMode(1);
        entry = null;
        // Spins until another thread sets entry, which is volatile so that write is seen here; it
        // is reset to null so the next call waits again.
        while (entry == null)
          {
            Thread.yield();
          }
        String tmp = entry;
        entry = null;
        return tmp;
      }

    public void acceptCommand()
      {
        entry = "";
        doc.print("> ", 3);
        doc.setMode(0);
      }

    public void exec()
      {
      /*
        Runs the command currently held in entry; an empty entry
        repeats the last command.
      */

        if (entry.trim().length() == 0 && lastCommand != null)
          {
            // Blank input replays and echoes the previous command; with none yet, the blank falls
            // through and lastCommand becomes "".
            entry = lastCommand;
            showCommand("> " + entry + '\n');
          }
        else
          lastCommand = entry.trim();

        // For example, "javac A.java" and a bare "java" compile, and "java Hello" runs. Anything
        // else, such as "javadoc x", is compiled too but not stored in lastCompile, so exec('C')
        // cannot repeat it.
        if (entry.indexOf("java") == 0)
          {
            doc.setMode(2);
            // check for javac instruction
            if (entry.indexOf("javac") == 0)
              {
                lastCompile = entry;
                new TermCompile(entry, this).start();
              }
            // check for java instruction
            else if (entry.indexOf("java") == 0 && entry.trim().length() == 4)
              {
                lastCompile = entry;
                new TermCompile(entry, this).start();
              }
            // check for 'java program' instruction
            else if (entry.indexOf("java ") == 0 && entry.trim().length() > 5)
              {
                IO.workingDir = pwd;
                runThread = new TermRun(entry, this);
                lastRun = entry;
                runThread.start();
              }
            else // as if it is javac
              {
                new TermCompile(entry, this).start();
              }
            // No prompt is printed on this path, unlike the others, which end in acceptCommand.
            entry = null;
          }
        else
          {
            // Commands match by prefix, so "lsx" lists too; pwd must name a readable directory,
            // since listFiles returns null otherwise.
            if (entry.indexOf("ls") == 0 || entry.indexOf("dir") == 0)
              {
                File f = new File(pwd);
                File[] arrList = f.listFiles();
                String[] outS = new String[arrList.length];
                long modified;
                String date, type;

                for (int i = 0; i < arrList.length; i++)
                  {
                    modified = arrList[i].lastModified();
                    // The IO.format prefix of each timestamp acts as a sort key. Lines are sorted
                    // on it and printed from the end, and substring(25) cuts the first 25
                    // characters before printing.
                    date = IO.format(modified, "25") + new Date(modified).toString();
                    if (arrList[i].isDirectory())
                      type = "<DIRECTORY>";
                    else
                      type = IO.format(arrList[i].length(), ",10") + "B";
                    outS[i] = date + "   " + type + "   " + arrList[i].getName();
                  }
                Arrays.sort(outS);
                showOutput("Content of directory: " + pwd + '\n');
                showOutput("--- LAST MODIFIED [DESC] ---  --- SIZE ---   --- NAME -------------------------\n");
                for (int i = outS.length - 1; i >= 0; i--)
                  {
                    showOutput(outS[i].substring(25));
                    showOutput("\n");
                  }
                showOutput("--- LAST MODIFIED [DESC] ---  --- SIZE ---   --- NAME -------------------------\n");
                showCommand("listing completed.\n");
              }
            else if (entry.indexOf("pwd") == 0 || (entry.indexOf("cd") == 0 && entry.trim().length() == 2))
              {
                // A bare "cd" is caught here, before the branch that takes a path, so it only
                // prints pwd.
                showOutput("Working directory is: " + pwd + '\n');
                showCommand("pwd completed.\n");
              }
            else if (entry.indexOf("cls") == 0 || entry.indexOf("clear") == 0)
              {
                clearAll();
              }
            else if (entry.indexOf("cd") == 0 && entry.trim().length() > 2)
              {
                // Tries the path as absolute, then relative to pwd, then prefixed with "c:"; the
                // first that is a directory wins.
                String tmp = entry.substring(2).trim();
                File t1 = new File(tmp);
                File t2 = new File(pwd + File.separator + tmp);
                File t3 = new File("c:" + tmp);
                // getAbsolutePath does not resolve "..", so "cd .." from /home/u sets pwd to
                // /home/u/.. literally.
                if (t1.isAbsolute() && t1.isDirectory())
                  {
                    pwd = t1.getAbsolutePath();
                    showCommand("cd completed.\n");
                  }
                else if (!t1.isAbsolute() && t2.isDirectory())
                  {
                    pwd = t2.getAbsolutePath();
                    showCommand("cd completed.\n");
                  }
                else if (t3.isDirectory())
                  {
                    pwd = t3.getAbsolutePath();
                    showCommand("cd completed.\n");
                  }
                else
                  showError("No such directory!\n");
              }
            else if (entry.indexOf("hr") == 0)
              {
                showCommand("inp = " + System.in);
                showCommand("err = " + System.err);
                showCommand("out = " + System.out);
              }
            else
              {
                showError("Unrecognized command!\n");
              }
            acceptCommand();
          }
      }

    void exec(char comm)
      {
        // Replays go through exec, which also records them as lastCommand; any other letter, or no
        // earlier compile or run, only reports an error.
        if (comm == 'C' && lastCompile != null)
          {
            entry = lastCompile;
            showCommand(entry + '\n');
            exec();
          }
        else if (comm == 'R' && lastRun != null)
          {
            entry = lastRun;
            showCommand(entry + '\n');
            exec();
          }
        else
          {
            showError("No previous compile/run were made!\n");
            acceptCommand();
          }
      }

    /*
    This method clears the Terminal paper
     */
    public void clearAll()
      {
        doc.setMode(-99);
        // The first 256 characters are kept. The end position lies one past the length, so a
        // 1000-character document has end offset 1001 and 744 characters are removed from offset
        // 256. Failures, such as a shorter document, are ignored.
        try{doc.remove(256, doc.getEndPosition().getOffset()-257);}
        catch (Exception e){}// do nothing.
        doc.setMode(0);
      }

    /*
     This method runs the main method of the given class, loaded from
     the working directory, feeding it the given input and returning
     its output.
     */
    public String exec(String className, String input)
      {
        String out = null;
        String errorMsg = null;

        try
          {
            // getting class and its structure from the right location
            TermCL tcl = new TermCL(pwd);
            // getDeclaredMethod finds only a main(String[]) declared in the loaded class itself,
            // not an inherited one.
            Class clas = tcl.loadClass(className);

            //setting up the parameters
            Class[] types = {new String[0].getClass()};
            Method method = clas.getDeclaredMethod("main", types);
            Object[] argList = {new String[0]};

            // capturing throws, outputs, inputs.
            tes.inhibit();
            tos.inhibit();
            tis.inhibit(input);

            method.invoke(null, argList);

            //Restore IO's
            out = tos.revert();
            // A true result means input was left over, which is reported as an error even though
            // output was captured.
            if (tis.revert())
              errorMsg = "The app consumed less inputs than you supplied!";
          }
        catch (CheckProgramException e)
          {
            errorMsg = "The app encountered a runtime error!";
          }
        catch (Throwable e)
          {
            // invoke wraps what main throws in InvocationTargetException, so the cause is checked
            // first. Anything that is not from inside main, such as a missing class or main
            // method, means the app could not start.
            if (e.getCause() instanceof CheckNoMoreInputException)
              errorMsg = "The app is demanding more inputs than you supplied!";
            else if (e instanceof InvocationTargetException)
              errorMsg = "The app encountered a runtime error!";
            else
              errorMsg = "Could not launch the app.\n" + e.getMessage();
          }
        // make sure all outs/errs are restored:
        tes.revert();
        // Reverting again on every path restores the streams even when invoke threw before the
        // first revert.
        tos.revert();
        tis.revert();

        if (errorMsg != null)
          throw new SEpreconditionException(errorMsg);

        return out;
      }

    private TermDoc doc;
    /**
     * Written by other threads and polled by read, hence volatile; null means nothing has been
     * entered.
     */
    volatile String entry;
    private String lastCompile = null, lastRun = null;
    String lastCommand;
    TermRun runThread;
    TermOutStream tos;
    TermInpStream tis;
    TermErrStream tes;
  }
