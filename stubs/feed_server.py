#!/usr/bin/env python3
"""Stand-in for the app's feed server (the real one can't be reached): python3 stubs/feed_server.py PORT

/android_o/statusupdate.php?id=N&table=T answers the rows of feed/T.json whose sid is above N as a
JSON array, or an empty body when there are none; /img_o/ads/NAME answers the file feed/ads/NAME.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

FEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "feed")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        try:
            if url.path == "/android_o/statusupdate.php":
                query = parse_qs(url.query)
                with open(os.path.join(FEED, query["table"][0] + ".json"), encoding="utf-8") as f:
                    rows = [r for r in json.load(f) if int(r["sid"]) > int(query["id"][0])]
                body = json.dumps(rows, ensure_ascii=False).encode() if rows else b""
            elif url.path.startswith("/img_o/ads/"):
                with open(os.path.join(FEED, "ads", url.path[len("/img_o/ads/"):]), "rb") as f:
                    body = f.read()
            else:
                raise FileNotFoundError(url.path)
        except (OSError, KeyError, ValueError):
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
