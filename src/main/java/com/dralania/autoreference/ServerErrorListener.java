/*
 * Error callback that writes a fixed debug line under the Autoref tag when error.a is non-null,
 * and otherwise ignores the error.
 */
package com.dralania.autoreference;

import android.util.Log;

import com.a.a.af;
import com.a.a.z;

class ServerErrorListener implements z {
	
	final VuePrincipale activity;
	
	ServerErrorListener(VuePrincipale activity) {
		this.activity = activity;
	}

	@Override
	public void a(af error) {
		// Erreur serveur : elle est seulement journalisée.
		if (error.a != null) {
			Log.d("Autoref","Erreur : Problème de serveur, veuillez ressayer.");
		}
	}
}
