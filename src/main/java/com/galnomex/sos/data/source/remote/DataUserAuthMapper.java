/*
 * Converts UserAuthEntity to and from JSON for the authentication library, building a new Gson on
 * each call.
 */
package com.galnomex.sos.data.source.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvitra.support.authentication.UserAuthMapper;

import app.caseentity.UserAuthEntity;

public class DataUserAuthMapper implements UserAuthMapper<UserAuthEntity> {

	@Override
	public UserAuthEntity fromJson(double version, String userAuthJson) {
		// setVersion makes Gson skip any field whose @Since or @Until annotation excludes this
		// version, in both directions.
		Gson gson = new GsonBuilder()
			.setVersion(version)
			.create();

		return gson.fromJson(userAuthJson, UserAuthEntity.class);
	}

	@Override
	public String toJson(double version, UserAuthEntity userAuthEntity) {
		Gson gson = new GsonBuilder()
			.setVersion(version)
			.create();

		return gson.toJson(userAuthEntity);
	}
}
