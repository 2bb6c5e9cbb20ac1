package com.misatia.ac.util;

import android.content.Context;

import com.misatia.ac.R;

/**
 * The company's data: R.string.company_id names the company, whose name, url and e-mail are the
 * strings company_name_&lt;id&gt;, company_url_&lt;id&gt; and company_email_&lt;id&gt;.
 */
public class CompanyUtils {

	public static String getCompanyName(Context context) {
		return getCompanyString(context, "company_name_");
	}

	public static String getCompanyUrl(Context context) {
		return getCompanyString(context, "company_url_");
	}

	public static String getCompanyEmail(Context context) {
		return getCompanyString(context, "company_email_");
	}

	private static String getCompanyString(Context context, String prefix) {
		String companyId = context.getString(R.string.company_id);
		int id = context.getResources().getIdentifier(prefix + companyId, "string",
				context.getPackageName());
		return context.getString(id);
	}
}
