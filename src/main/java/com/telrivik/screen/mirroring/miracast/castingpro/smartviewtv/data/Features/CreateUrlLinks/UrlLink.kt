package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks

/**
 * One stored address (history or bookmark): the row id, the url as name and the icon as PNG bytes.
 * New rows are built with id -1; the database assigns the real id.
 */
class UrlLink(var id: Int, var name: String?, var image: ByteArray?)
