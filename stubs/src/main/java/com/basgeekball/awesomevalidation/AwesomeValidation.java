// Replacement for the AwesomeValidation library (not served by any registry): validates registered
// TextInputLayouts by regex, by custom rule or by confirmation, and shows the first failed rule's message.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Rules checking each TextInputLayout's text run in adding order; a layout shows its first failed
 * rule's message, and others get errors cleared.
 */
public class AwesomeValidation {
    private final List<Rule> rules = new ArrayList<>();

    /**
     * Unlike the library, which picks how errors show from the style, this stub ignores it.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(TextInputLayout layout, String regex, String errMsg) {
        Pattern pattern = Pattern.compile(regex);
        rules.add(new Rule(layout, errMsg, input -> pattern.matcher(input).matches()));
    }

    public void addValidation(TextInputLayout layout, SimpleCustomValidation validation, String errMsg) {
        rules.add(new Rule(layout, errMsg, validation));
    }

    public void addValidation(TextInputLayout layout, TextInputLayout confirmationLayout, String errMsg) {
        rules.add(new Rule(confirmationLayout, errMsg, input -> input.equals(textOf(layout))));
    }

    public boolean validate() {
        Set<TextInputLayout> failed = new LinkedHashSet<>();
        for (Rule rule : rules) {
            if (failed.contains(rule.layout)) continue;
            if (!rule.validation.compare(textOf(rule.layout))) {
                failed.add(rule.layout);
                rule.layout.setErrorEnabled(true);
                rule.layout.setError(rule.errMsg);
            }
        }
        for (Rule rule : rules) {
            if (!failed.contains(rule.layout)) {
                rule.layout.setError(null);
                rule.layout.setErrorEnabled(false);
            }
        }
        return failed.isEmpty();
    }

    private static String textOf(TextInputLayout layout) {
        EditText editText = layout.getEditText();
        return editText == null || editText.getText() == null ? "" : editText.getText().toString();
    }

    private static final class Rule {
        final TextInputLayout layout;
        final String errMsg;
        final SimpleCustomValidation validation;

        Rule(TextInputLayout layout, String errMsg, SimpleCustomValidation validation) {
            this.layout = layout;
            this.errMsg = errMsg;
            this.validation = validation;
        }
    }
}
