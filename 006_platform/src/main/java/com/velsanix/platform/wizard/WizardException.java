package com.velsanix.platform.wizard;

/**
 * <code>WizardException</code> is an exception with an error code whose
 * <code>toString</code> returns a matching translation key.
 */

public class WizardException extends Exception
{
        /**
         * No message is passed to Exception, so getMessage returns null; the key is available only
         * from toString.
         */
        private int exception;
        
        /** Signifies that the helper has not been defined */
        public static final int BUILD_HELPER_NOT_DEFINED = 1;
        /** Signifies that the folders have not been defined */
        public static final int BUILD_FOLDERS_NOT_DEFINED = 2;
        /** Signifies that a folder action has not been defined */
        public static final int FOLDER_ACTION_NOT_DEFINED = 3;
        /** Signifies that an error response has been received */        
        public static final int ERROR_RESPONSE = 4;
		/** Signifies that the options have not been defined */
        public static final int BUILD_OPTIONS_NOT_DEFINED = 5;
        
        public WizardException (int e)
        {
            exception = e;
        }
        
        /**
         * Returns a translation key in $<...> form for each known code.
         */
        public String toString()
        {
            switch (exception)
            {
                case BUILD_HELPER_NOT_DEFINED:
                    return "$<build_helper_not_defined>";
                case BUILD_FOLDERS_NOT_DEFINED:
                    return "$<build_folder_not_defined>";
                case FOLDER_ACTION_NOT_DEFINED:
                    return "$<folder_action_not_defined>";
                case ERROR_RESPONSE:
                    return "$<error_response_received>";
				case BUILD_OPTIONS_NOT_DEFINED:
					return "$<build_options_not_defined>";
                // An unknown code gives an empty string, not a key.
                default:
                    return "";
            }
        }
}
