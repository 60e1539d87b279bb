/*
 * Stand-in for InstallAnywhere's ConsoleUtils: the console of a CONSOLE mode
 * installation. Entering "back" at a prompt asks for the previous step.
 */
package com.zerog.ia.api.pub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

public class ConsoleUtils {

  private final BufferedReader in;
  private final PrintStream out;

  public ConsoleUtils(BufferedReader in, PrintStream out) {
    this.in = in;
    this.out = out;
  }

  public void wprintln(String text) {
    out.println(text);
  }

  public String promptAndGetValue(String prompt) throws PreviousRequestException {
    out.print(prompt + ": ");
    out.flush();
    return readLine();
  }

  // The index of the chosen item; an empty answer takes the default
  public int createChoiceListAndGetValue(String prompt, String[] choices, int defaultChoice)
      throws PreviousRequestException {
    out.println(prompt);
    out.println();
    for (int i = 0; i < choices.length; i++) {
      out.println((i == defaultChoice ? "  ->" : "    ") + (i + 1) + "- " + choices[i]);
    }
    while (true) {
      out.print("ENTER THE NUMBER OF YOUR CHOICE, OR PRESS <ENTER> TO ACCEPT THE DEFAULT: ");
      out.flush();
      String answer = readLine().trim();
      if (answer.length() == 0) {
        return defaultChoice;
      }
      try {
        int choice = Integer.parseInt(answer);
        if (choice >= 1 && choice <= choices.length) {
          return choice - 1;
        }
      } catch (NumberFormatException e) {
        // asked again
      }
    }
  }

  private String readLine() throws PreviousRequestException {
    String line;
    try {
      line = in.readLine();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    if (line == null) {
      throw new IllegalStateException("console input ended");
    }
    if (line.trim().equalsIgnoreCase("back")) {
      throw new PreviousRequestException();
    }
    return line;
  }
}
