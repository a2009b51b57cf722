"""Stand-in for the app's backend server, which can't be had here.

Serves the config ("DMS") document and the endpoints it names, with a small
placeholder catalogue (catalogue.json) and in-memory accounts, profiles,
watchlists, resume points, profile photos, ratings and granted titles. It
stands for the partner too: the catalogue holds a partner's users with the
tokens its sign-in links carry. Nothing is stored on disk; restarting forgets
everything. Billing endpoints answer "not subscribed" / "not available"; a
title is granted only after a store purchase, which the app reports only when
the store says it was paid.

Usage:
    python3 stubs/backend/server.py [--port N] [--host 127.0.0.1]
        [--latest-version V] [--min-version V]

The config answers "update" to an app older than the latest version and
"forceupdate" to one older than the minimum.

Prints "listening on http://HOST:PORT" and serves until killed. Every URL it
hands out is absolute and built from HOST:PORT, so a device must reach the
stand-in under that address (for example `adb reverse tcp:8089 tcp:8089`
with the default host). Point the app's DMS URL at http://HOST:PORT/dms.

Standard library only (Python 3.11).
"""

import argparse
import datetime
import json
import os
import re
import struct
import threading
import time
import zlib
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlsplit

import hls

HERE = os.path.dirname(os.path.abspath(__file__))
BASE = "http://127.0.0.1:8089"  # replaced in main() once the port is bound
LATEST, MINIMUM = "5.1.1", "5.0.0"   # app versions, replaced in main() from the start options
LOCK = threading.Lock()          # one request at a time touches the state

# --- catalogue ---------------------------------------------------------------

with open(os.path.join(HERE, "catalogue.json"), encoding="utf-8") as f:
    CAT = json.load(f)

ITEMS = {}      # every playable or browsable id: movies, shows, episodes
for it in CAT["items"]:
    ITEMS[it["id"]] = it
    for season in it.get("seasons", []):
        for n, ep in enumerate(season["episodes"]):   # episodes inherit the show's data
            inherited = {k: it[k] for k in ("genres", "age", "pub_year", "rating_code", "subscriber_type")}
            ITEMS[ep["id"]] = dict(inherited, **ep, type="episode", series=it["id"],
                                   season=season["season"], episode=n + 1)
CHANNELS = {c["id"]: c for c in CAT["channels"]}
SHELVES = {s["uname"]: s for s in CAT["shelves"]}
GENRES = sorted({g.strip() for it in CAT["items"] for g in it["genres"].split(",")})
PARTNER_USERS = {u["token"]: dict(u, partner=pt["name"]) for pt in CAT["partners"] for u in pt["users"]}

MAX_KID_AGE = 7
RENT_HOURS = 48
RATINGS = [  # profile_ratings; "value" is shown, "actualRating" is stored on the profile
    {"value": "Kids", "actualRating": 3, "label": "Little kids only"},
    {"value": "Older Kids", "actualRating": 7, "label": "Kids up to 7"},
    {"value": "Teens", "actualRating": 13, "label": "Teens and younger"},
    {"value": "All", "actualRating": 20, "label": "All maturity ratings"},
]

# --- state (in memory) -----------------------------------------------------

USERS = {}       # email -> account dict
PROFILES = {}    # profile id -> (email, profile dict)
COUNTER = [1000]
CODES = set(CAT.get("activation_codes", []))   # codes a TV shows; each activates once
PIXELS = []      # tracking-pixel hits, by path


def next_id():
    COUNTER[0] += 1
    return COUNTER[0]


def now_ms():
    return int(time.time() * 1000)


def slug(text):
    return "".join(c if c.isalnum() else "-" for c in text.lower()).strip("-")


# --- URLs --------------------------------------------------------------------

# Query parameter -> the macro the app fills in it; "X" stands for "__JTV__X__".
MACROS = dict(pair.split("=") for pair in """
    sub=SUBSCRIBER__ID profile=PROFILE__ID rating=PROFILE__RATING partner=PARTNER__NAME
    devtype=DEVICE__TYPE devcode=DEVICE__CODE devnum=DEVICE__NUM devcat=DEVICE__CAT appver=APP__VER
    idfa=DEVICE__IDFA push=PUSH__TOKEN user_token=USER__TOKEN cust_id=DEVICE__CUST__ID udid=DEVICE__UDID
    asset=ASSET__ID assets=ASSET__IDS asset_type=ASSET__TYPE cust=CUST__TYPE flag=TRUE__FALSE
    pause=PAUSE__TIME session=SESSION__ID rate=RATE__VALUE q=SEARCH__STRING shelf=SHELF__UNAME
    channel=CHANNEL__ID channel_name=CHANNEL__NAME sub_type=SUBSCRIBER__TYPE store=STORE__TYPE
    sub_uid=SUB__UID uid=UID sub_device=SUB__DEVICE code=ACTIVATION__CODE price=ASSET__PRICE
    product_type=PRODUCT__TYPE quality=PRODUCT__QUALITY series=SERIES__ID season=SEASON__NO
    design=UI__DESIGN__TYPE content=CONTENT__ID title=CONTENT__TITLE pre=PREROLL__VAST__AD__URL
    mid=MIDROLL__VAST__AD__URL post=POSTROLL__VAST__AD__URL cue=MEDIA__CUEPOINTS""".split())
MACROS = {k: f"__JTV__{v}__" for k, v in MACROS.items()}
MACROS["email"] = "EMAIL__ID"   # the one macro without the prefix

P = "profile rating partner"    # filled by nearly every parser

# DMS key -> the parameters its parser fills (read from each parser).
DMS_KEYS = {}
for _params, _keys in [
    (P, "deleteProfilePinURL deleteSubProfileURL editSubProfileURL updatePinURL verifyProfilePinURL "
        "Row8lockURL row8ValidateUrl purchaseTransactionUrl"),
    ("sub " + P, "homeNavigationURL movieNavigationURL showsNavigationURL genreNavigationURL "
                 "personalNavigationURL profileDetailsURL itemRentListURL updatePreferenceURL"),
    ("asset sub " + P, "getEpisodesUrl getPriceInfoURLV2 relatedShelfURL"),
    ("uid " + P, "profileImageDeleteURL profileImageUpdateURL"),
    ("", "qoeReportURL regReportURL viewReportURL"),
    ("partner", "channelListURL partnerPlayLogURL"),
    ("profile rating", "grantTitleUrl supportURL"),
    ("sub_uid " + P, "addSubProfileURL"),
    ("devnum sub idfa push appver " + P, "authenticationURL"),
    ("channel_name " + P, "channelUIConfigURL"),
    ("uid store " + P, "editProfileUrl"),
    ("sub flag assets cust " + P, "favoritesUpdateURL"),
    ("sub devtype " + P, "forgotPasswordRequestURL"),
    ("asset sub cust " + P, "getItemDetailsJSON"),
    ("asset sub sub_type devnum devtype devcat appver flag user_token profile rating", "getPlayUrl"),
    ("asset", "getPlayUrlV2"),
    ("devcode price asset channel_name product_type quality asset_type series season sub " + P,
     "itemGetByPrice"),
    ("channel sub sub_type devnum devtype devcat appver user_token profile rating", "liveGetPlayURL"),
    ("devtype asset " + P, "liveItemEpgURL"),
    ("channel " + P, "liveScheduleURL"),
    ("devtype sub appver " + P, "loginUrl"),
    ("sub code " + P, "loginWithNoPassUrl"),
    ("devtype devnum sub " + P, "logoutURL"),
    ("devnum devcode user_token appver cust_id udid", "partnerUserDetailsURL"),
    ("asset sub pause session cust " + P, "pauseSetURL"),
    ("devnum sub user_token profile rating", "planStatusURL"),
    ("q " + P, "profileImageListV2URL"),
    ("asset asset_type rate cust sub " + P, "ratingUpdate"),
    ("devcode q " + P, "searchWithLiveURL"),
    ("shelf " + P, "shelfDetailsURL"),
    ("email store " + P, "signupURL"),
    ("sub sub_device profile rating", "subCancelAndroid"),
    ("store sub " + P, "subscriptionAPI"),
    ("sub", "subscriptionCancelAPI"),
]:
    DMS_KEYS.update(dict.fromkeys(_keys.split(), _params))
AD_TAGS = {"vastAdV2": ("/ads/vast", "content title devnum"),
           "vMapAdURLV2": ("/ads/vmap", "pre mid post cue")}
PLAIN_KEYS = {"adProviderName": "stand-in", "adProviderTagID": "0"}


def with_macros(path, names, **fixed):
    """Absolute URL for path whose query carries the named macros (or fixed values)."""
    parts = []
    for n in names.split():
        parts.append(n + "=" + (quote(fixed[n], safe="") if n in fixed else MACROS[n]))
    return BASE + path + "?" + "&".join(parts)


def dms_urls():
    urls = {k: with_macros("/api/" + k, v) for k, v in DMS_KEYS.items()}
    urls.update({k: with_macros(p, v) for k, (p, v) in AD_TAGS.items()})
    urls.update(PLAIN_KEYS)
    return urls


def shelf_url(path, sub):
    # The shelf parsers fill only these; the subscriber is fixed in when known.
    names = "sub profile rating partner devcode design user_token"
    return with_macros(path, names, **({"sub": sub} if sub else {}))


def img(name, kind="port"):
    return f"{BASE}/img/{name}-{kind}.png"


TRAILER_SECONDS = 60


def stream_url(name):
    """The HLS master playlist of a title (id), its trailer (id + ".trailer") or a channel."""
    return f"{BASE}/hls/{name}/master.m3u8"


def stream_length(name):
    """Seconds of a stream, None for a live channel; KeyError for what has no stream."""
    if name in CHANNELS:
        return None
    iid, _, trailer = name.partition(".")
    return TRAILER_SECONDS if trailer == "trailer" and ITEMS[iid]["type"] != "episode" else ITEMS[name]["duration"]


# --- request helpers -------------------------------------------------------


def arg(p, name, twice=False):
    """Parameter value, or "" when missing or left as an unfilled macro."""
    v = p.get(name, "")
    if not isinstance(v, str):
        v = str(v).lower() if isinstance(v, bool) else json.dumps(v)
    if twice:                       # the app double-encodes a few values
        v = unquote(v)
    if v.startswith("__JTV__") or v in MACROS.values():
        return ""
    return v


def find_user(p, name="sub"):
    key = arg(p, name)
    if key in USERS:
        return USERS[key]
    return next((u for u in USERS.values() if u["UId"] == key), None)


def rating_of(p):
    try:
        return int(arg(p, "rating"))
    except ValueError:
        return None


def visible(items, p):
    """Drop titles above the requesting profile's rating."""
    r = rating_of(p)
    return [it for it in items if r is None or it.get("age", 0) <= r]


def ok(message="ok", **extra):
    return dict({"code": 0, "result": "success", "message": message}, **extra)


def fail(message, code=1, **extra):
    return dict({"code": code, "result": "failure", "message": message}, **extra)


def html(title, body):
    page = f"<!doctype html><title>{title}</title><h1>{title}</h1><p>{body}</p>"
    return 200, "text/html; charset=utf-8", page.encode()


# --- JSON shapes -------------------------------------------------------------


def item_json(it, user=None):
    """One title in the shape shelves, grids, details and search read."""
    iid, kind = it["id"], it["type"]
    d = {
        "id": iid, "uid": iid, "item_id": iid, "cust": "dove", "title": it["title"], "name": it["title"],
        "type": kind, "description": it.get("description", ""), "directors": it.get("directors", ""),
        "cast": it.get("cast", ""), "pub_year": it.get("pub_year", ""), "genres": it.get("genres", ""),
        "duration": it.get("duration", 0) * 1000, "rating_code": it.get("rating_code", ""),
        "subscriber_type": it["subscriber_type"], "allow_subscriber_type": [it["subscriber_type"]],
        "streamtype": "vod", "thumbnail": img(iid), "promo_thumbnail_port": img(iid),
        "thumbnail_land": img(iid, "land"), "full_bg_hd": img(iid, "land"),
        "is_rented": granted(user, iid) == "rent", "is_own": granted(user, iid) == "buy",
        "is_playback_available": True,
        "rating_score": user.get("ratings", {}).get(iid, 0) if user else 0,
        "is_favorite": bool(user and iid in user["watchlist"]),
        "pause_time": user["pause"].get(iid, 0) if user else 0, "sub_channel": [], "url": "",
    }
    if kind != "episode":
        d["media_trailer_url"] = stream_url(iid + ".trailer")
    if kind == "episodic":
        seasons = it.get("seasons", [])
        d["num_seasons"] = len(seasons)
        d["num_episodes"] = sum(len(s["episodes"]) for s in seasons)
        d["selected_list"] = []
    if kind == "episode":
        d.update(series_item_id=it["series"], series_id=it["series"], season=it["season"],
                 episode=it["episode"])
    return d


def granted(user, iid):
    """"rent" or "buy" for a title granted to the user, else ""."""
    return (user or {}).get("grants", {}).get(iid, {}).get("purchase_type", "")


def grant(user, iid, kind):
    """Grants a title; a rental runs RENT_HOURS from now."""
    user.setdefault("grants", {})[iid] = {
        "purchase_type": kind, "available_date": now_ms(), "status": 1, "rent_validity": True,
        "expiration_date": now_ms() + RENT_HOURS * 3600 * 1000 if kind == "rent" else 0}


def channel_json(c):
    cid = c["id"]
    return {"id": cid, "uid": cid, "item_id": cid, "cust": "dove", "title": c["title"], "name": c["title"],
            "uname": slug(c["title"]), "type": "live", "subscriber_type": c["subscriber_type"],
            "genres": c.get("genres", ""), "short_description": c.get("description", ""),
            "long_description": c.get("description", ""), "description": c.get("description", ""),
            "thumbnail": img(cid, "logo"), "thumbnail_land": img(cid, "land"), "logo_url": img(cid, "logo"),
            "status": 1, "position": list(CHANNELS).index(cid) + 1,
            "nav_url": shelf_url("/api/homeNavigationURL", "")}


def profile_json(pr):
    return {k: v for k, v in pr.items() if k != "pin"}


def user_json(u):
    return {
        "UId": u["UId"], "id": u["id"], "username": u["email"], "uname": u["email"], "email": u["email"],
        "createDate": u["created"], "reg_time": u["created"], "status": u["status"], "fname": u["fname"],
        "lname": u["lname"], "reg_device": "android", "is_blocked": False, "sub_device": "", "sub_time": "",
        "recurly_id": "", "likelive_id": "", "prof_img": u["prof_img"], "uToken": "", "partner": u["partner"],
        "plan": "FREE", "profiles": [profile_json(PROFILES[pid][1]) for pid in u["profiles"]],
        "wallet_info": {"points": 0, "currency": "USD", "balance": 0, "balance_cent": 0},
    }


def shelf_nav_json(n, shelf, sub):
    """One entry of a navigation response's subCategories."""
    return {"id": n, "name": shelf["name"], "uname": shelf["uname"], "type": shelf["type"],
            "sub_type": shelf.get("sub_type", ""), "title_type": "text", "image": "", "description": "",
            "count": len(shelf_items(shelf, {}, None)), "custom_shelf": custom_shelf(shelf),
            "url": shelf_url("/shelf/" + shelf["uname"], sub),
            "subShelf": shelf_items(shelf, {}, None) if shelf.get("sub_type") else []}


def custom_shelf(shelf):
    """A banner's or sponsored promo's custom_shelf: image names and pixel paths made absolute."""
    c = dict(shelf.get("custom_shelf") or {})
    if "bg_image" in c:
        c["bg_image"] = {k: img(v, "land") for k, v in c["bg_image"].items()}
    if "tracking_pixel" in c:
        c["tracking_pixel"] = {k: BASE + v for k, v in c["tracking_pixel"].items()}
    return c or None


def shelf_items(shelf, p, user):
    if shelf["type"] == "JTV_CONTINUE_WATCH":
        ids = [i for i, t in (user["pause"].items() if user else []) if t > 0]
        return [item_json(ITEMS[i], user) for i in reversed(ids) if i in ITEMS]
    if shelf.get("genres"):
        return [dict(item_json({"id": "genre-" + slug(g), "type": "genre", "title": g,
                                "subscriber_type": "free"}),
                     url=shelf_url("/genre/" + slug(g), arg(p, "sub"))) for g in GENRES]
    return [item_json(it, user) for it in visible([ITEMS[i] for i in shelf["items"]], p)]


def navigation(page, p):
    sub = arg(p, "sub") if find_user(p) else ""
    shelves = [s for s in CAT["shelves"] if page in s["pages"]]
    return {"id": 1, "name": page.title(), "uname": page,
            "subCategories": [shelf_nav_json(n + 1, s, sub) for n, s in enumerate(shelves)]}


# --- handlers: navigation and content ----------------------------------------

H = {}  # DMS key -> handler(params, method) returning JSON data or (status, type, bytes)


def handles(*keys):
    def wrap(fn):
        for k in keys:
            H[k] = fn
        return fn
    return wrap


for _k, _page in (("homeNavigationURL", "home"), ("movieNavigationURL", "movies"),
                  ("showsNavigationURL", "shows")):
    H[_k] = lambda p, m, page=_page: navigation(page, p)


@handles("genreNavigationURL")
def genre_nav(p, m):
    return {"id": 1, "name": "Genres", "subCategories": [
        {"id": n + 1, "name": g, "uname": slug(g), "type": "JTV_GENRE", "title_type": "text",
         "image": "", "description": "", "url": shelf_url("/genre/" + slug(g), arg(p, "sub"))}
        for n, g in enumerate(GENRES)]}


@handles("personalNavigationURL")
def personal_nav(p, m):
    sub = arg(p, "sub") if find_user(p) else ""
    entries = [("Watchlist", "watchlist", "JTV_WATCHLIST", "/watchlist"),
               ("Continue Watching", "continue-watching", "JTV_CONTINUE_WATCH", "/shelf/continue-watching"),
               ("Rented", "rented", "JTV_RENTED", "/api/itemRentListURL")]
    return {"id": 1, "name": "Personal", "subCategories": [
        {"id": n + 1, "name": name, "uname": uname, "type": typ, "title_type": "text", "image": "",
         "description": "", "position": n + 1, "url": shelf_url(path, sub)}
        for n, (name, uname, typ, path) in enumerate(entries)]}


@handles("shelfDetailsURL")
def shelf_details(p, m):
    shelf = SHELVES.get(arg(p, "shelf"))
    if not shelf:
        return fail("Unknown shelf")
    return ok(name=shelf["name"], uname=shelf["uname"], type=shelf["type"],
              url=shelf_url("/shelf/" + shelf["uname"], arg(p, "sub")))


@handles("relatedShelfURL")
def related_shelf(p, m):
    if arg(p, "asset") not in ITEMS:
        return {"subCategories": []}
    return {"subCategories": [{"id": 1, "name": "More Like This", "uname": "related",
                               "type": "JTV_RECOMMENDED", "sub_type": "", "title_type": "text",
                               "url": shelf_url("/related/" + arg(p, "asset"), arg(p, "sub")),
                               "subShelf": []}]}


@handles("getItemDetailsJSON")
def item_details(p, m):
    it = ITEMS.get(arg(p, "asset"))
    if not it:
        return fail("Unknown asset")
    return dict(item_json(it, find_user(p)), code=0, result="success", message="")


@handles("getEpisodesUrl")
def episodes(p, m):
    it = ITEMS.get(arg(p, "asset"))
    if it and it["type"] == "episode":
        it = ITEMS[it["series"]]
    user = find_user(p)
    return [{"season": s["season"], "episodes": [item_json(ITEMS[e["id"]], user) for e in s["episodes"]]}
            for s in (it or {}).get("seasons", [])]


@handles("searchWithLiveURL")
def search(p, m):
    q = arg(p, "q").strip().lower()
    titles = visible(list(CAT["items"]), p)
    found = [item_json(it) for it in titles
             if q and q in (it["title"] + " " + it["genres"] + " " + it.get("cast", "")).lower()]
    found += [channel_json(c) for c in CHANNELS.values() if q and q in c["title"].lower()]
    reco = [item_json(it) for it in titles[:4]]
    res = {"org_query": arg(p, "q"), "available": len(found), "start": 0, "limit": 50,
           "search_res_size": len(found), "result": found, "reco_result": reco if not found else []}
    if q and not found:
        res.update(reco_message=f"No results for \"{arg(p, 'q')}\"", reco_sub_message="You might like these")
    return res


# --- handlers: live ----------------------------------------------------------


@handles("channelListURL")
def channel_list(p, m):
    chans = [channel_json(c) for c in CHANNELS.values()]
    return {"name": "Channels", "available": len(chans), "start": 0, "limit": len(chans), "list": chans}


@handles("liveItemEpgURL")
def live_feeds(p, m):
    return {"liveFeeds": [channel_json(c) for c in CHANNELS.values()]}


@handles("liveScheduleURL")
def live_schedule(p, m):
    """Today's programmes for one channel: 24 one-hour placeholders."""
    c = CHANNELS.get(arg(p, "channel", twice=True))
    day = datetime.datetime.now().replace(hour=0, minute=0, second=0, microsecond=0)
    start, hour = int(day.timestamp() * 1000), 3600 * 1000
    progs = [{"id": f"{c['id']}-{h:02d}", "item_id": f"{c['id']}-{h:02d}", "channel_id": c["id"],
              "cust": "dove", "title": f"{c['title']} {h:02d}:00", "type": "live", "streamtype": "live",
              "description": "Placeholder programme.", "description_small": "", "description_large": "",
              "thumbnail_land": img(c["id"], "land"), "thumbnail_port": img(c["id"]),
              "duration_in_seconds": 3600, "schedule_date": day.strftime("%Y-%m-%d"),
              "schedule_timestamp": start + h * hour, "schedule_end_timestamp": start + (h + 1) * hour,
              "status": 1, "is_live": start + h * hour <= now_ms() < start + (h + 1) * hour,
              "is_available": True} for h in range(24)] if c else []
    return {"name": c["title"] if c else "", "available": len(progs), "start": 0, "limit": len(progs),
            "list": progs, "start_time": start, "end_time": start + 24 * hour}


# --- handlers: playback and gates -----------------------------------------------


def entitlement(it, user):
    """"" if the user may play the title, else the reason (mirrors the app's own gate)."""
    kind = it["subscriber_type"]
    if kind == "registered" and not user:
        return "Sign in to watch this title."
    if kind == "paid" and (not user or user["status"] != "active"):
        return "This title needs a paid membership."
    if kind in ("rental", "purchase") and not granted(user, it["id"]):
        return "This title has not been rented or bought."
    return ""


def next_episode(it):
    """The episode after `it` in its series, or None."""
    if it.get("type") != "episode":
        return None
    eps = [e["id"] for s in ITEMS[it["series"]]["seasons"] for e in s["episodes"]]
    i = eps.index(it["id"])
    return ITEMS[eps[i + 1]] if i + 1 < len(eps) else None


@handles("getPlayUrlV2", "getPlayUrl", "liveGetPlayURL")
def play(p, m):
    """Play answer for a title, trailer or channel; err_msg says why not (the app shows it)."""
    it = ITEMS.get(arg(p, "asset")) or CHANNELS.get(arg(p, "channel", twice=True))
    trailer = arg(p, "isTrailer") == "true" or arg(p, "flag") == "true"
    if not it or (it.get("type") == "episodic" and not trailer):
        return fail("This title can't be played.", err_msg="This title can't be played.", url="")
    user = USERS.get(arg(p, "subId")) or find_user(p)
    err = "" if trailer else entitlement(it, user)
    name = it["id"] + (".trailer" if trailer else "")
    live = it["id"] in CHANNELS
    d = channel_json(it) if live else item_json(it, user)
    details = {k: d[k] for k in ("id", "uid", "cust", "item_id", "title", "description", "thumbnail",
                                 "thumbnail_land", "type", "subscriber_type", "genres")}
    extra = {}
    if it.get("type") == "episode":
        series = ITEMS[it["series"]]
        details.update(series_item_id=series["id"], series_id=series["id"],
                       series_details={"item_id": series["id"], "title": series["title"], "sub_channel": ["dove"]})
        nxt = next_episode(it)
        if nxt:     # the app shows it from notification_start_time seconds after the end (negative: before)
            extra["next_item"] = dict(item_json(nxt, user), thumb_land=img(nxt["id"], "land"),
                                      notification_start_time=-30, notification_duration=10)
    length = stream_length(name)
    return dict(details, **extra, code=1 if err else 0, err_msg=err, message=err,
                url="" if err else stream_url(name), cc_url_vtt="" if live else f"{BASE}/hls/{name}/subs.vtt",
                movie_thumb=img(it["id"], "land"), content_type="application/x-mpegURL", is_promo=False,
                trailer=trailer, duration=0 if live else int(length * 1000),
                pause_time=0 if trailer else d.get("pause_time", 0),      # milliseconds, as the player seeks
                streamtype="live" if live else "vod", session_id=f"s{now_ms()}", is_drm_encrypted=False,
                drm_info={}, cuepoints="",
                details=dict(details, sub_channel=["dove"], allow_subscriber_type=[it["subscriber_type"]]))


@handles("pauseSetURL")
def pause_set(p, m):
    user, iid = find_user(p), arg(p, "asset")
    if not user:
        return fail("Unknown subscriber")
    try:
        t = int(float(arg(p, "pause", twice=True) or 0))
    except ValueError:
        return fail("Bad pause time")
    user["pause"].pop(iid, None)          # re-insert so the latest is last
    if t > 0 and iid in ITEMS:
        user["pause"][iid] = t
    return ok("Saved", status="success")


@handles("favoritesUpdateURL")
def favorites(p, m):
    user = find_user(p)
    if not user:
        return fail("Unknown subscriber")
    ids = [i for i in arg(p, "assets").split(",") if i in ITEMS]
    if arg(p, "flag") == "true":          # true = remove
        user["watchlist"][:] = [i for i in user["watchlist"] if i not in ids]
        return ok("Removed from watchlist", status="success")
    user["watchlist"] += [i for i in ids if i not in user["watchlist"]]
    return ok("Added to watchlist", status="success")


# --- handlers: accounts ------------------------------------------------------------


def set_rating(pr, age_rating):
    pr["age_rating"] = age_rating
    pr["type"] = "kid" if age_rating <= MAX_KID_AGE else "adult"
    pr["age_rating_str"] = [r["value"] for r in RATINGS if r["actualRating"] <= age_rating][-1]


def new_profile(email, name, age_rating):
    pid = f"p{next_id()}"
    pr = {"id": pid, "sub_id": USERS[email]["UId"], "profile_name": name, "profile_slug": slug(name),
          "img_url": f"{BASE}/img/avatar-1-port.png", "uname": slug(name), "gender": "",
          "is_selected": False, "can_edit": True, "secure": False,
          "creation_date": now_ms(), "last_modified": now_ms(),
          "language": {"audio": "en", "caption": "en"}, "pin": ""}
    set_rating(pr, age_rating)
    PROFILES[pid] = (email, pr)
    USERS[email]["profiles"].append(pid)
    return pr


def new_account(email, password, fname, lname, notify=True, partner=""):
    n = next_id()
    stamp = datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")
    USERS[email] = {"UId": f"u{n}", "id": n, "email": email, "password": password,
                    "fname": fname, "lname": lname, "partner": partner,
                    "status": "registered", "created": stamp, "prof_img": "", "profiles": [],
                    "notification_email": notify, "watchlist": [], "pause": {}}
    new_profile(email, fname, 20)
    return USERS[email]


@handles("signupURL")
def signup(p, m):
    email, password = arg(p, "email").strip().lower(), arg(p, "password")
    if not email or "@" not in email or not password:
        return fail("Email and password are required", err_code=100)
    if email in USERS:
        return fail("An account with this email already exists", err_code=101)
    new_account(email, password, arg(p, "firstname") or email.split("@")[0], arg(p, "lastname"),
                arg(p, "notification_email") != "false")
    return ok("Registration successful", err_code=0)


@handles("partnerUserDetailsURL")
def partner_user(p, m):
    """A partner's sign-in token: its user gets an account here (no password) on first use."""
    pu = PARTNER_USERS.get(arg(p, "user_token"))
    if not pu:
        return fail("Unknown partner token", err_code=401)
    user = USERS.get(pu["email"]) or new_account(pu["email"], None, pu["fname"], pu["lname"],
                                                 partner=pu["partner"])
    return ok("", user=user_json(user))


@handles("loginUrl")
def login(p, m):
    user = USERS.get(arg(p, "sub").lower())
    if not user or user["password"] != arg(p, "password"):
        return fail("Wrong email or password", err_code=102)
    return ok("Login successful", user=user_json(user))


@handles("authenticationURL")
def authenticate(p, m):
    user = find_user(p)
    return ok("", user=user_json(user)) if user else fail("Unknown subscriber")


@handles("forgotPasswordRequestURL")
def forgot(p, m):
    if find_user(p):
        return ok("Password reset instructions were sent (not really: stand-in server).", err_code=0)
    return fail("No account is registered with this email", err_code=404)


@handles("profileDetailsURL")
def profile_details(p, m):
    user = find_user(p)
    if not user:
        return fail("Unknown subscriber")
    return dict(user_json(user), code=0, result="success", max_kid_age=MAX_KID_AGE, profile_ratings=RATINGS,
                preference={"notification_email": user["notification_email"]})


@handles("addSubProfileURL")
def add_profile(p, m):
    user = find_user(p, "sub_uid")
    name = arg(p, "profName").strip()
    if not user or not name:
        return fail("Unknown account or empty name")
    if len(user["profiles"]) >= 5:
        return fail("An account can hold at most 5 profiles")
    pr = new_profile(user["email"], name, 3 if arg(p, "isChild") == "true" else 20)
    return ok("Profile created", profile=profile_json(pr))


def target_profile(p):
    return PROFILES.get(arg(p, "profile"), (None, None))


@handles("editSubProfileURL")
def edit_profile(p, m):
    email, pr = target_profile(p)
    if not pr:
        return fail("Unknown profile")
    pr["profile_name"] = arg(p, "profName") or pr["profile_name"]
    pr["img_url"] = arg(p, "imageUrl") or pr["img_url"]
    if arg(p, "ageRating").isdigit():
        set_rating(pr, max(3, int(arg(p, "ageRating"))))
    elif arg(p, "isChild") in ("true", "false"):
        set_rating(pr, 3 if arg(p, "isChild") == "true" else 20)
    pr["last_modified"] = now_ms()
    return ok("Profile updated", profile=profile_json(pr))


@handles("deleteSubProfileURL")
def delete_profile(p, m):
    email, pr = target_profile(p)
    if not pr:
        return fail("Unknown profile")
    if USERS[email]["profiles"][0] == pr["id"]:
        return fail("The main profile can't be deleted")
    USERS[email]["profiles"].remove(pr["id"])
    del PROFILES[pr["id"]]
    return ok("Profile deleted")


@handles("updatePinURL", "verifyProfilePinURL", "deleteProfilePinURL")
def profile_pin(p, m):
    email, pr = target_profile(p)
    pin = arg(p, "pin")
    if not pr:
        return fail("Unknown profile")
    if m == "DELETE":
        pr["pin"], pr["secure"] = "", False
        return ok("PIN removed")
    if "verify" in p["_key"]:
        return ok("PIN accepted") if pr["secure"] and pr["pin"] == pin else fail("Wrong PIN")
    if not (pin.isdigit() and len(pin) == 4):
        return fail("The PIN must be 4 digits")
    pr["pin"], pr["secure"] = pin, True
    return ok("PIN saved")


@handles("updatePreferenceURL")
def update_preference(p, m):
    user = find_user(p)
    if not user:
        return fail("Unknown subscriber", status="failure")
    user["notification_email"] = arg(p, "notification_email") != "false"
    return ok("Preferences saved", status="success")


@handles("editProfileUrl")
def edit_account(p, m):
    user = find_user(p, "uid")
    if not user:
        return fail("Unknown account", status="failure")
    if arg(p, "password"):
        if arg(p, "currpass") != user["password"]:
            return fail("Current password is wrong", status="failure")
        user["password"] = arg(p, "password")
    user["fname"] = arg(p, "firstname") or user["fname"]
    return ok("Account updated", status="success")


@handles("profileImageUpdateURL", "profileImageDeleteURL")
def account_photo(p, m):
    """Upload (multipart part "file") keeps the image and serves it under /photo/; DELETE drops it."""
    user, photo = find_user(p, "uid"), p.get("file")
    if not user or (m != "DELETE" and not isinstance(photo, tuple)):
        return fail("Unknown account or no image", status="failure")
    if m == "DELETE":
        user["photo"], user["prof_img"] = None, ""
        return ok("Photo removed", status="success")
    user["photo"], user["prof_img"] = photo, f"{BASE}/photo/{user['UId']}?v={next_id()}"
    return ok("Photo saved", status="success", prof_img=user["prof_img"])


@handles("profileImageListV2URL")
def avatar_list(p, m):
    return {"classic": {"name": "Classic", "list": [
        {"id": f"a{n}", "name": f"Avatar {n}", "type": "avatar", "gender": "", "age_rating": 0,
         "img_url": f"{BASE}/img/avatar-{n}-port.png", "creation_date": 0, "last_modified": 0}
        for n in range(1, 5)]}}


@handles("channelUIConfigURL")
def channel_config(p, m):
    setting = dict(CAT["pages"])   # each legal page's text, which the app shows as HTML
    setting.update({"web_" + k: v for k, v in setting.items() if k != "cookie_policy"})
    return {"config": {"setting": setting}}


@handles("ratingUpdate")
def rating_update(p, m):
    user, iid = find_user(p), arg(p, "asset")
    if not user or iid not in ITEMS:
        return fail("Unknown subscriber or title", status="failure")
    try:
        rate = int(arg(p, "rate"))
    except ValueError:
        return fail("Bad rating", status="failure")
    user.setdefault("ratings", {})[iid] = rate
    return ok("Rating saved", status="success")


@handles("loginWithNoPassUrl")
def activate_device(p, m):
    """A code shown by a TV signs that TV in to the subscriber's account, once."""
    code = arg(p, "code").strip().upper()
    if not find_user(p):
        return fail("Sign in to activate a device")
    if code not in CODES:
        return fail("Unknown or already used activation code")
    CODES.discard(code)
    return ok("Your device is activated")


# --- handlers: prices, orders, rentals ------------------------------------------------


def offers(it, kind, user):
    """The title's offers of one kind ("rent" or "buy") in the price-info shape."""
    products = [{"id": f"com.dove.{kind}.{q.lower()}", "type": q, "price": round(v * 100),
                 "display_price": f"{v:.2f}", "message": f"{kind.title()} in {q}",
                 "description": f"{kind.title()} {it['title']} in {q}"}
                for q, v in it.get("prices", {}).get(kind, {}).items()]
    owned = granted(user, it["id"]) == kind
    return [{"id": it["id"], "ids": [it["id"]], "title": it["title"], "type": "single", "season": 0,
             "thumbnail": img(it["id"]), "description": it.get("description", ""),
             "message": "", "purchase_message": "", "is_own" if kind == "buy" else "is_rented": owned,
             "products": products}] if products else []


@handles("getPriceInfoURLV2")
def price_info(p, m):
    it, user = ITEMS.get(arg(p, "asset")), find_user(p)
    if not it or not it.get("prices"):
        return {"status": 1, "message": "This title is not for sale."}   # status is a number
    return {"status": 0, "message": "", "price_info": {"est": offers(it, "buy", user),
                                                       "ivod": offers(it, "rent", user)}}


@handles("itemGetByPrice")
def item_get_by_price(p, m):
    """Prices an order for one offer; the price the app shows must be the one in the data."""
    it, user = ITEMS.get(arg(p, "asset")), find_user(p)
    quality = arg(p, "quality")
    found = [(k, v) for k, q in (it or {}).get("prices", {}).items() for n, v in q.items() if n == quality
             and f"{v:.2f}" == arg(p, "price")]
    if not user or not found:
        return {"status": 1, "message": "This offer is not available."}
    kind, v = found[0]
    return {"status": 0, "message": "", "order_id": f"o{next_id()}", "item_id": it["id"],
            "product_id": f"com.dove.{kind}.{quality.lower()}", "type": kind, "quality": quality,
            "price": round(v * 100), "display_price": f"{v:.2f}", "currency": "USD"}


@handles("purchaseTransactionUrl")
def purchase_transaction(p, m):
    """Records a store purchase (sent only after the store reported one as bought)."""
    user, it = find_user(p, "subscriber_id"), ITEMS.get(arg(p, "item_id"))
    if not user or not it or not it.get("prices") or not arg(p, "purchase_token"):
        return fail("Unknown subscriber, title or purchase", status="failure")
    user.setdefault("purchases", {})[arg(p, "purchase_token")] = (it["id"], arg(p, "type"))
    return ok("Purchase recorded", status="success")


@handles("grantTitleUrl")
def grant_title(p, m):
    """Grants the title of a recorded purchase to its subscriber."""
    user = find_user(p, "subscriber_id")
    bought = user and user.get("purchases", {}).get(arg(p, "purchase_token"))
    if not bought or bought[0] != arg(p, "item_id"):
        return fail("No recorded purchase of this title", status="failure")
    grant(user, *bought)
    return ok("Enjoy your title", status="success")


@handles("itemRentListURL")
def rent_list(p, m):
    user = find_user(p)
    grants = user.get("grants", {}) if user else {}
    return [dict(item_json(ITEMS[i], user), rent_info=g) for i, g in grants.items()]


# --- handlers: billing, reports (never grant anything) ----------------

NOT_HERE = "Not available on the stand-in server."

# Fixed answers: billing endpoints never grant anything;
# reports are accepted and dropped.
FIXED = {
    "planStatusURL": ok("", plan="FREE"),
    "subscriptionAPI": fail("Subscriptions are not handled by the stand-in server.", status="failure"),
    "subscriptionCancelAPI": ok("There is no subscription to cancel.", status="success"),
    "row8ValidateUrl": fail(NOT_HERE),
    "Row8lockURL": ok("Nothing to unlock"),
    "logoutURL": ok("Logged out"),
    "qoeReportURL": ok("Logged"), "partnerPlayLogURL": ok("Logged"),
    "supportURL": html("Support", "This is the stand-in server; there is no support desk here."),
    "subCancelAndroid": html("Cancel subscription", "The stand-in server holds no subscriptions."),
}
for _k, _v in FIXED.items():
    H[_k] = lambda p, m, v=_v: v


@handles("regReportURL", "viewReportURL")
def reg_report(p, m):
    """Registration and view reports (a JSON array of events): each is logged, then dropped."""
    for e in p.get("events", []):
        print("report", e.get("EventType"), e.get("Properties", {}).get("SubId"), flush=True)
    return ok("Logged")


# --- routes outside the DMS keys ----------------------------------------------------


def route_extra(path, p):
    head, _, rest = path.strip("/").partition("/")
    if head == "shelf":
        shelf = SHELVES.get(rest)
        return shelf_items(shelf, p, find_user(p)) if shelf else None
    if head in ("genre", "related"):    # titles of one genre / sharing a genre with a title
        of = ITEMS.get(rest, {"genres": ""})["genres"].split(",")
        genres = {rest} if head == "genre" else {slug(g) for g in of}
        return [item_json(it, find_user(p)) for it in visible(CAT["items"], p)
                if it["id"] != rest and genres & {slug(g) for g in it["genres"].split(",")}]
    if head == "watchlist":
        user = find_user(p)
        return [item_json(ITEMS[i], user) for i in (user["watchlist"] if user else [])]
    if head == "hls":       # streams the stand-in makes itself (hls.py)
        name, _, file = rest.partition("/")
        try:
            length = stream_length(name)
        except KeyError:
            return None
        out = hls.serve(name, file, length)
        return (200,) + out if out else None
    if head == "img" and rest.endswith(".png"):
        name, _, kind = rest[:-4].rpartition("-")
        return 200, "image/png", png(name, kind)
    if head == "photo":
        user = next((u for u in USERS.values() if u["UId"] == rest and u.get("photo")), None)
        return (200,) + user["photo"] if user else None
    if head == "pixel":    # tracking pixels record each hit; /pixel lists them
        if rest:
            PIXELS.append(rest)
            return 200, "image/png", png("pixel", "logo")
        return PIXELS
    if head == "ads":   # empty ad responses: "no ads"
        body = '<VAST version="3.0"/>' if rest == "vast" else \
            '<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0"/>'
        return 200, "application/xml", body.encode()
    if head == "":
        return {"service": "stand-in backend", "dms": BASE + "/dms", "keys": sorted(dms_urls())}
    return None


def png(name, kind):
    """Solid-colour placeholder image; colour from the name, size from the kind."""
    w, h = {"land": (320, 180), "logo": (120, 120)}.get(kind, (200, 300))
    rgb = bytes(64 + b % 160 for b in zlib.crc32(name.encode()).to_bytes(4, "big")[:3])
    raw = b"".join(b"\x00" + rgb * w for _ in range(h))

    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data))

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def version(v):
    return [int(n) for n in re.findall(r"\d+", v)]


def dms(p):
    sent = version(arg(p, "version"))   # no version sent: no update asked
    return {"code": 0, "status": "success", "message": "stand-in configuration",
            "result": [{"name": k, "value": v} for k, v in dms_urls().items()],
            "app_version_update": {"update": bool(sent) and sent < version(LATEST),
                                   "forceupdate": bool(sent) and sent < version(MINIMUM),
                                   "name": LATEST, "customer": "", "current_version": arg(p, "version")}}


# --- HTTP ------------------------------------------------------------------------


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def params(self):
        """Query and body merged; body wins. Form, JSON object, JSON array or multipart bodies
        (a multipart part becomes (content type, bytes))."""
        url = urlsplit(self.path)
        p = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        n = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(n) if n else b""
        ctype = self.headers.get("Content-Type", "")
        if raw and "json" in ctype:
            try:
                body = json.loads(raw)
                p.update(body if isinstance(body, dict) else {"events": body})
            except ValueError:
                pass
        elif raw and "form-urlencoded" in ctype:
            p.update({k: v[-1] for k, v in parse_qs(raw.decode(), keep_blank_values=True).items()})
        elif raw and "multipart/form-data" in ctype:
            msg = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw)
            p.update({part.get_param("name", header="content-disposition"):
                      (part.get_content_type(), part.get_payload(decode=True)) for part in msg.iter_parts()})
        return url.path, p

    def answer(self):
        # Any Authorization header (Basic ...) is accepted as is.
        path, p = self.params()
        try:
            with LOCK:
                if path.startswith("/dms"):
                    out = dms(p)
                elif path.startswith("/api/") and path[5:] in H:
                    p["_key"] = path[5:]
                    out = H[path[5:]](p, self.command)
                else:
                    out = route_extra(path, p)
        except Exception as e:   # a stand-in bug should still give the caller JSON
            self.log_error("error on %s: %r", path, e)
            out = (500, "application/json", json.dumps(fail("Stand-in error: %r" % e)).encode())
        if out is None:
            out = (404, "application/json", json.dumps(fail("Not found: " + path)).encode())
        if not isinstance(out, tuple):
            out = (200, "application/json", json.dumps(out).encode())
        status, ctype, body = out
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST = do_PUT = do_DELETE = answer


def main():
    global BASE, LATEST, MINIMUM
    ap = argparse.ArgumentParser(description="Stand-in for the app's backend server.")
    ap.add_argument("--port", type=int, default=8089)
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--latest-version", default=LATEST, help="older apps are offered an update")
    ap.add_argument("--min-version", default=MINIMUM, help="older apps must update")
    a = ap.parse_args()
    LATEST, MINIMUM = a.latest_version, a.min_version
    server = ThreadingHTTPServer((a.host, a.port), Handler)
    BASE = f"http://{a.host}:{server.server_address[1]}"
    for acc in CAT.get("accounts", []):   # accounts the data holds, with what was granted to them
        signup(acc, "POST")
        for iid, kind in acc.get("grants", {}).items():
            grant(USERS[acc["email"]], iid, kind)
    print(f"listening on {BASE}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
