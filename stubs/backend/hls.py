"""HLS streams the backend stand-in produces itself (no media file is read or fetched).

Each stream is a master playlist with one 64x48 H.264 video variant, two AAC audio
renditions (English, Spanish; silent) and one WebVTT subtitle track, their media
playlists, and MPEG-TS / WebVTT segments built on request:

- video: per segment an IDR picture of I_PCM macroblocks in one solid colour (from the
  stream's name), then P pictures whose macroblocks are all skipped, 8 per second;
- audio: ADTS AAC-LC frames at 8 kHz mono whose spectrum is empty (silence);
- subtitles: one cue per segment telling the stream position.

A stream with a length is VOD (whole playlist, ENDLIST); one without is live: a sliding
window of segments over the time since the stand-in started.
"""

import time
import zlib

SEG = 4.096                  # seconds a segment: 32 AAC frames of 1024 samples at 8 kHz
FPS = 8                      # video pictures a second (one each 1024 audio samples)
RATE, FRAME = 8000, 1024
PTS0 = 900000                # 10 s: the MPEG-TS time of position 0
WIDTH_MBS, HEIGHT_MBS = 4, 3
LIVE_WINDOW = 5
STARTED = time.time()
AUDIO = (("en", "English"), ("es", "Spanish"))


# --- playlists -----------------------------------------------------------------


def master():
    lines = ["#EXTM3U", "#EXT-X-VERSION:4", "#EXT-X-INDEPENDENT-SEGMENTS"]
    for n, (lang, name) in enumerate(AUDIO):
        lines.append(f'#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",LANGUAGE="{lang}",NAME="{name}",'
                     f'DEFAULT={"YES" if n == 0 else "NO"},AUTOSELECT=YES,URI="audio-{lang}.m3u8"')
    lines.append('#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",LANGUAGE="en",NAME="English",'
                 'DEFAULT=NO,AUTOSELECT=YES,URI="subs-en.m3u8"')
    lines.append(f'#EXT-X-STREAM-INF:BANDWIDTH=64000,CODECS="avc1.42c00a,mp4a.40.2",'
                 f'RESOLUTION={WIDTH_MBS * 16}x{HEIGHT_MBS * 16},AUDIO="aud",SUBTITLES="subs",CLOSED-CAPTIONS=NONE')
    lines.append("video.m3u8")
    return "\n".join(lines) + "\n"


def segments(length):
    """(sequence number, seconds) of the segments a playlist lists now."""
    if length is None:
        last = int((time.time() - STARTED) / SEG)
        return [(n, SEG) for n in range(max(0, last - LIVE_WINDOW + 1), last + 1)]
    count = max(1, -(-int(length * 1000) // int(SEG * 1000)))
    return [(n, min(SEG, length - n * SEG)) for n in range(count)]


def media_playlist(prefix, ext, length):
    segs = segments(length)
    lines = ["#EXTM3U", "#EXT-X-VERSION:3", f"#EXT-X-TARGETDURATION:{int(SEG) + 1}",
             f"#EXT-X-MEDIA-SEQUENCE:{segs[0][0]}"]
    if length is not None:
        lines.append("#EXT-X-PLAYLIST-TYPE:VOD")
    for n, secs in segs:
        lines += [f"#EXTINF:{secs:.3f},", f"{prefix}-{n}.{ext}"]
    if length is not None:
        lines.append("#EXT-X-ENDLIST")
    return "\n".join(lines) + "\n"


def frames_in(n, length):
    secs = SEG if length is None else max(0.0, min(SEG, length - n * SEG))
    return max(1, round(secs * RATE / FRAME))


def clock(seconds):
    ms = int(round(seconds * 1000))
    return f"{ms // 3600000:02d}:{ms // 60000 % 60:02d}:{ms // 1000 % 60:02d}.{ms % 1000:03d}"


def vtt(numbers, length):
    """WebVTT text with one cue for each segment number given."""
    out = ["WEBVTT", f"X-TIMESTAMP-MAP=MPEGTS:{PTS0},LOCAL:00:00:00.000", ""]
    for n in numbers:
        start = n * SEG
        end = start + frames_in(n, length) * FRAME / RATE
        out += [f"{clock(start)} --> {clock(end)}", f"Subtitle at {int(start) // 60}:{int(start) % 60:02d}", ""]
    return "\n".join(out)


# --- bits ------------------------------------------------------------------------


class Bits:
    def __init__(self):
        self.bits = []

    def u(self, n, v):
        self.bits += [(v >> (n - 1 - i)) & 1 for i in range(n)]
        return self

    def ue(self, v):
        v += 1
        return self.u(v.bit_length() * 2 - 1, v)

    def se(self, v):
        return self.ue(2 * v - 1 if v > 0 else -2 * v)

    def align(self, bit=0):
        while len(self.bits) % 8:
            self.bits.append(bit)
        return self

    def trailing(self):
        return self.u(1, 1).align()

    def bytes(self):
        return bytes(int("".join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))


# --- H.264 (baseline, CAVLC) -------------------------------------------------------


def nal(ref_idc, kind, payload):
    out, zeros = bytearray(), 0
    for b in payload:          # emulation prevention
        if zeros >= 2 and b <= 3:
            out.append(3)
            zeros = 0
        out.append(b)
        zeros = zeros + 1 if b == 0 else 0
    return b"\x00\x00\x00\x01" + bytes([ref_idc << 5 | kind]) + bytes(out)


def sps():
    b = Bits().u(8, 66).u(8, 0xC0).u(8, 10).ue(0)
    b.ue(0).ue(2).ue(1).u(1, 0)              # frame_num bits 4, POC type 2, one reference
    b.ue(WIDTH_MBS - 1).ue(HEIGHT_MBS - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0)
    return nal(3, 7, b.trailing().bytes())


def pps():
    b = Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
    b.se(0).se(0).se(0).u(1, 0).u(1, 0).u(1, 0)
    return nal(3, 8, b.trailing().bytes())


def yuv(name):
    r, g, b = (64 + c % 160 for c in zlib.crc32(name.encode()).to_bytes(4, "big")[:3])
    y = 16 + (66 * r + 129 * g + 25 * b + 128 >> 8)
    u = 128 + (-38 * r - 74 * g + 112 * b + 128 >> 8)
    v = 128 + (112 * r - 94 * g - 18 * b + 128 >> 8)
    return y, u, v


def idr(name, idr_id):
    y, u, v = yuv(name)
    b = Bits().ue(0).ue(7).ue(0).u(4, 0).ue(idr_id).u(1, 0).u(1, 0).se(0)
    for _ in range(WIDTH_MBS * HEIGHT_MBS):
        b.ue(25).align()                       # I_PCM
        for value, count in ((y, 256), (u, 64), (v, 64)):
            for _ in range(count):
                b.u(8, value)
    return nal(3, 5, b.trailing().bytes())


def p_skip(frame_num):
    b = Bits().ue(0).ue(5).ue(0).u(4, frame_num % 16).u(1, 0).u(1, 0).u(1, 0).se(0)
    b.ue(WIDTH_MBS * HEIGHT_MBS)               # every macroblock skipped
    return nal(2, 1, b.trailing().bytes())


AUD = b"\x00\x00\x00\x01\x09\xf0"


# --- AAC --------------------------------------------------------------------------


def adts_silence():
    raw = Bits().u(3, 0).u(4, 0).u(8, 100)      # single channel element, global gain
    raw.u(1, 0).u(2, 0).u(1, 0).u(6, 0).u(1, 0)  # ics_info: long window, max_sfb 0
    raw.u(1, 0).u(1, 0).u(1, 0).u(3, 7).align()  # no pulse/tns/gain control; END
    body = raw.bytes()
    size = 7 + len(body)
    head = Bits().u(12, 0xFFF).u(1, 0).u(2, 0).u(1, 1).u(2, 1).u(4, 11).u(1, 0).u(3, 1)
    head.u(1, 0).u(1, 0).u(1, 0).u(1, 0).u(13, size).u(11, 0x7FF).u(2, 0)
    return head.bytes() + body


# --- MPEG-TS ------------------------------------------------------------------------


def crc32_mpeg(data):
    crc = 0xFFFFFFFF
    for byte in data:
        crc ^= byte << 24
        for _ in range(8):
            crc = (crc << 1) ^ 0x04C11DB7 if crc & 0x80000000 else crc << 1
            crc &= 0xFFFFFFFF
    return crc


def section(table_id, body, ext=1):
    data = bytes([table_id]) + (0xB000 | len(body) + 9).to_bytes(2, "big") + ext.to_bytes(2, "big") \
        + b"\xc1\x00\x00" + body
    return data + crc32_mpeg(data).to_bytes(4, "big")


def pts_bytes(marker, t):
    return bytes([marker << 4 | (t >> 29) & 0x0E | 1, (t >> 22) & 0xFF, (t >> 14) & 0xFE | 1,
                  (t >> 7) & 0xFF, (t << 1) & 0xFE | 1])


class Mux:
    PMT, PID = 0x1000, 0x100

    def __init__(self, stream_type):
        self.out, self.cc = bytearray(), {}
        self.table(0, section(0, (1).to_bytes(2, "big") + (0xE000 | self.PMT).to_bytes(2, "big")))
        es = bytes([stream_type]) + (0xE000 | self.PID).to_bytes(2, "big") + b"\xf0\x00"
        self.table(self.PMT, section(2, (0xE000 | self.PID).to_bytes(2, "big") + b"\xf0\x00" + es))

    def packet(self, pid, start, payload, adaptation=b""):
        cc = self.cc.get(pid, 0)
        self.cc[pid] = (cc + 1) % 16
        flags = 0x30 if adaptation else 0x10
        head = bytes([0x47, (0x40 if start else 0) | pid >> 8, pid & 0xFF, flags | cc])
        self.out += head + adaptation + payload

    def table(self, pid, sec):
        data = b"\x00" + sec
        self.packet(pid, True, data + b"\xff" * (184 - len(data)))

    def pes(self, stream_id, pts, data, pcr=False):
        body = pts_bytes(2, pts)
        pes = b"\x00\x00\x01" + bytes([stream_id]) + (0 if stream_id == 0xE0 else len(data) + 8).to_bytes(2, "big") \
            + b"\x80\x80\x05" + body + data
        first = True
        while pes:
            field = b""                          # adaptation field after its length byte
            if first and pcr:
                base = pts - 9000
                field = bytes([0x10, (base >> 25) & 0xFF, (base >> 17) & 0xFF, (base >> 9) & 0xFF,
                               (base >> 1) & 0xFF, (base & 1) << 7 | 0x7E, 0])
            total = len(field) + 1 if field else 0
            if len(pes) < 184 - total:           # the last packet: stuffing fills it
                total = 184 - len(pes)
                field = field or (b"\x00" if total > 1 else b"")
                field += b"\xff" * (total - 1 - len(field))
            adaptation = bytes([len(field)]) + field if total else b""
            chunk, pes = pes[:184 - total], pes[184 - total:]
            self.packet(self.PID, first, chunk, adaptation)
            first = False


def video_segment(name, n, length):
    mux = Mux(0x1B)
    frames = frames_in(n, length)
    for i in range(frames):
        pts = PTS0 + round((n * SEG + i / FPS) * 90000)
        data = AUD + (sps() + pps() + idr(name, n % 65536) if i == 0 else p_skip(i))
        mux.pes(0xE0, pts, data, pcr=i == 0)
    return bytes(mux.out)


def audio_segment(n, length):
    mux = Mux(0x0F)
    frame = adts_silence()
    for i in range(frames_in(n, length)):
        mux.pes(0xC0, PTS0 + round((n * SEG + i * FRAME / RATE) * 90000), frame, pcr=True)
    return bytes(mux.out)


# --- routing ------------------------------------------------------------------------


def serve(name, file, length):
    """(content type, bytes) of one file of stream `name`, or None. length None = live."""
    stem, _, ext = file.rpartition(".")
    if file == "master.m3u8":
        return "application/vnd.apple.mpegurl", master().encode()
    if ext == "m3u8" and stem in ("video", "subs-en") + tuple("audio-" + lang for lang, _ in AUDIO):
        kind = "vtt" if stem == "subs-en" else "ts"
        return "application/vnd.apple.mpegurl", media_playlist(stem, kind, length).encode()
    prefix, _, num = stem.rpartition("-")
    if not num.isdigit():
        if file == "subs.vtt" and length is not None:   # the whole track, for cast receivers
            return "text/vtt", vtt([n for n, _ in segments(length)], length).encode()
        return None
    n = int(num)
    if length is not None and n >= len(segments(length)):
        return None
    if ext == "ts" and prefix == "video":
        return "video/mp2t", video_segment(name, n, length)
    if ext == "ts" and prefix in tuple("audio-" + lang for lang, _ in AUDIO):
        return "video/mp2t", audio_segment(n, length)
    if ext == "vtt" and prefix == "subs-en":
        return "text/vtt", vtt([n], length).encode()
    return None
