// Replacement for the AwesomeValidation library (not served by any registry): only the style the screens use.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    TEXT_INPUT_LAYOUT
}
