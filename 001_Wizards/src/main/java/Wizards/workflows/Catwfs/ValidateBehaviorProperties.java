/*
 * Declares the three heading-validation behavior options as property-name constants. The
 * constructor registers each one with ConfigureProperties, together with three $<...> text keys.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;

public class ValidateBehaviorProperties extends ConfigureProperties {

	public static final String SKIP_UNAUTHORIZED_HEADINGS = "PROP_AUTHCHECK_SKIP_NS";
	public static final String CREATE_NEW_AUTH_FOR_UNAUTH_HEAD = "PROP_AUTHCHECK_NEW_NS";
	public static final String SELECT_AUTH_FORMAT_AUTOMATICALLY = "PROP_AUTHCHECK_AUTOFMT_NS";
	/**
	 * Each add call pairs one property name with its three text keys, in the order skip, create
	 * new, then select format.
	 */
	public ValidateBehaviorProperties() {
		add(SKIP_UNAUTHORIZED_HEADINGS, "$<cattb_tmprop_skip_unauth_headings>",
				"$<cattb_tmprop_mnm_skip_unauth_headings>", "$<cattb_tmprop_tt_skip_unauth_headings>");

		add(CREATE_NEW_AUTH_FOR_UNAUTH_HEAD, "$<cattb_tmprop_create_new_auth_for_unauth_headings>",
				"$<cattb_tmprop_mnm_create_new_auth_for_unauth_headings>", "$<cattb_tmprop_tt_create_new_auth_for_unauth_headings>");

		add(SELECT_AUTH_FORMAT_AUTOMATICALLY, "$<cattb_tmprop_select_auth_format_automatically>",
				"$<cattb_tmprop_mnm_select_auth_format_automatically>", "$<cattb_tmprop_tt_select_auth_format_automatically>");
		
	}

}
