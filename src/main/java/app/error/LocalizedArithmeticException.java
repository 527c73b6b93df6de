/*
 * An ArithmeticException whose text comes from a MessageHolder holding the ARITHMETIC_EXCEPTION
 * pattern with no arguments. getLocalizedMessage formats it for the device's default locale, while
 * getMessage always uses Locale.US.
 */
package app.error;

import app.ui.ToastUtil;

import localization.AppContextProvider;

import localization.MessageHolder;

import java.util.Locale;

/**
 * A localized {@link ArithmeticException}
 */
public class LocalizedArithmeticException extends ArithmeticException {

    public final MessageHolder messageHolder = new MessageHolder(this);

    public LocalizedArithmeticException() {
        super();
        AppContextProvider format = AppContextProvider.ARITHMETIC_EXCEPTION;
        Object[] args = new Object[0];
        // The pattern and its flattened, here empty, argument array are added together so the two
        // lists stay paired.
        messageHolder.patterns.add(format);
        messageHolder.arguments.add(ToastUtil.flatten(args));
    }

    @Override
    public String getLocalizedMessage() {
        return messageHolder
                .getLocalizedMessage(Locale.getDefault());
    }

    @Override
    public String getMessage() {
        return messageHolder.getLocalizedMessage(Locale.US);
    }


}
