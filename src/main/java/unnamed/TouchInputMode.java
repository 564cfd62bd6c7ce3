/*
 * Enum of three touch input modes with no fields or behavior.
 */
package unnamed;

public enum TouchInputMode {
    Default,
    UserInput,
    PreventUserInput;

    TouchInputMode() {
    }
}
