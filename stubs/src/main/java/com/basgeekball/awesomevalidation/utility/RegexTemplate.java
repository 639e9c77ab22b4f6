// Replacement for the AwesomeValidation library (not served by any registry): the one template the screens use.
package com.basgeekball.awesomevalidation.utility;

public final class RegexTemplate {
    public static final String NOT_EMPTY = "^(?=\\s*\\S).*$";

    private RegexTemplate() {
    }
}
