package com.misatia.ac.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatia.ac.R;
import com.misatia.ac.util.ApplicationUtils;
import com.misatia.ac.util.CompanyUtils;

/**
 * Clase que se encarga de contruir la pantalla del Acerca de.
 * 
 **/
public class AboutDialog extends Dialog {
	private Context mContext;
	private int logoResID;
	private String legalText;
	private String aboutText;

	/**
	 * Constructor de la clase.
	 * 
	 * @param context
	 */
	public AboutDialog(Context context) {
		// Uses the app name and launcher icon; the null texts make each one fall back to its
		// default.
		this(context, context.getString(R.string.app_name),
				R.drawable.ic_launcher, null, null, null);
	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param context
	 * @param appName
	 * @param logo
	 * @param titleCustom
	 * @param aboutTextCustom
	 * @param legalTextCustom
	 */
	public AboutDialog(Context context, String appName, int logo,
			String titleCustom, String aboutTextCustom, String legalTextCustom) {
		super(context);
		mContext = context;
		logoResID = logo;
		setTitle(appName);
		legalText = getValue(legalTextCustom,
				mContext.getString(R.string.aboutLegalAdvise));

		// The version and company data fill the placeholders of the about text in this order.
		String defaultAbout = mContext.getString(R.string.aboutText,
				ApplicationUtils.getVersion(context),
				CompanyUtils.getCompanyName(context),
				CompanyUtils.getCompanyUrl(context),
				CompanyUtils.getCompanyEmail(context));

		// Markup is flattened to plain text here, so links survive only through Linkify in
		// onCreate.
		aboutText = Html.fromHtml(getValue(aboutTextCustom, defaultAbout))
				.toString();
	}

	/**
	 * Carga el layout de la pantalla con las referencias correspondientes.
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Seteo el layout
		setContentView(R.layout.about);

		// Seteo la imagen del logo
		ImageView iv = (ImageView) findViewById(R.id.aboutIconImage);
		iv.setImageResource(logoResID);

		// Seteo el texto legal
		TextView tv = (TextView) findViewById(R.id.aboutLegalText);
		tv.setText(legalText);

		// Seteo El texto descriptivo de la informacion de la aplicacion
		tv = (TextView) findViewById(R.id.aboutInfoText);
		tv.setText(aboutText);
		// Must follow setText, since it scans the text the view holds at that moment.
		Linkify.addLinks(tv, Linkify.ALL);
	}

	/**
	 * Only null selects the default; an empty string is kept as given.
	 */
	private String getValue(String value, String defaultValue) {
		// Obtengo el valor, si no tiene agrego el default
		return (value == null) ? defaultValue : value;
	}
}
