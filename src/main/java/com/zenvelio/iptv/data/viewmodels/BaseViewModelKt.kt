package com.zenvelio.iptv.data.viewmodels
