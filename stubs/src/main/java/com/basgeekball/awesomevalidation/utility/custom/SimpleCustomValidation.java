// Replacement for the AwesomeValidation library (not served by any registry): a rule given as code.
package com.basgeekball.awesomevalidation.utility.custom;

public interface SimpleCustomValidation {
    boolean compare(String input);
}
