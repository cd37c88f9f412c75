package com.dravator.basic.dao.model.response.hz

/** The signed-in user's e-card data as an event; null data when signed out. */
class ECardData(val data: HashMap<String, String>?)
