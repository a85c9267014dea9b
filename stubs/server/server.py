#!/usr/bin/env python3
"""Stand-in for the tracker app's backend (the real server can't be had here).

A small working replacement on localhost for the endpoints the app calls (all POST, JSON):
register, zones, coordinates, geofence, token. Codes, their zones and the settings come from
data.json beside this file; what the app sends is kept in memory per code and device and each
request is printed. Standard library only.

    python3 server.py [--port 18089] [--data data.json] [--seconds N]

The port can also be set with TRACKER_SERVER_PORT; --seconds stops the server after N seconds.
"""
import argparse
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


class Backend:
    def __init__(self, data):
        self.codes = {code.upper(): zones for code, zones in data["codes"].items()}
        self.settings = data["settings"]
        self.lock = threading.Lock()
        self.devices = {}      # (code, deviceId) -> context of the last register/zones call
        self.locations = {}    # (code, deviceId) -> {location id or timestamp: point}
        self.geofences = []    # zone events, in arrival order
        self.tokens = {}       # (code, deviceId) -> push token

    def zones_of(self, body):
        code = str(body.get("code") or "").strip().upper()
        if not code:
            return None, error("Не указан код")
        if code not in self.codes:
            return None, error("Неверный код: %s" % code)
        if not body.get("deviceId"):
            return None, error("Не указан deviceId")
        return code, None

    def register(self, body):
        code, err = self.zones_of(body)
        if err:
            return err
        with self.lock:
            self.devices[(code, body["deviceId"])] = body.get("context")
        return {"type": "Success", "zones": self.codes[code]}

    def zones(self, body):
        return self.register(body)

    def coordinates(self, body):
        code, err = self.zones_of(body)
        if err:
            return err
        points = body.get("locations")
        if not isinstance(points, list):
            return error("Нет списка locations")
        for p in points:
            if not isinstance(p, dict) or "latitude" not in p or "longitude" not in p:
                return error("Точка без координат: %s" % json.dumps(p))
        with self.lock:
            stored = self.locations.setdefault((code, body["deviceId"]), {})
            for p in points:
                stored[p.get("id", p.get("timestamp"))] = p
            total = len(stored)
        print("  stored %d point(s), %d in all for %s/%s"
              % (len(points), total, code, body["deviceId"]), flush=True)
        return {"type": "Success", "zones": self.codes[code], "settings": self.settings}

    def geofence(self, body):
        code, err = self.zones_of(body)
        if err:
            return err
        missing = [k for k in ("zoneType", "actionType", "changeZoneDate") if not body.get(k)]
        if missing:
            return error("Не указаны поля: %s" % ", ".join(missing))
        with self.lock:
            self.geofences.append(dict(body, code=code))
        return {"type": "Success"}

    def token(self, body):
        code, err = self.zones_of(body)
        if err:
            return err
        if not body.get("token"):
            return error("Не указан token")
        with self.lock:
            self.tokens[(code, body["deviceId"])] = body["token"]
        return {"type": "Success"}


def error(description):
    return {"type": "Error", "description": description}


def make_handler(backend):
    routes = {
        "/register": backend.register,
        "/zones": backend.zones,
        "/coordinates": backend.coordinates,
        "/geofence": backend.geofence,
        "/token": backend.token,
    }

    class Handler(BaseHTTPRequestHandler):
        def do_POST(self):
            raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
            print("%s %s %s" % (self.command, self.path, raw.decode("utf-8", "replace")), flush=True)
            route = routes.get(self.path.split("?")[0].rstrip("/") or "/")
            if route is None:
                return self.answer(404, error("Нет такого метода: %s" % self.path))
            try:
                body = json.loads(raw or b"{}")
                if not isinstance(body, dict):
                    raise ValueError("body is not an object")
            except ValueError as e:
                return self.answer(400, error("Неверный JSON: %s" % e))
            self.answer(200, route(body))

        def do_GET(self):
            self.answer(405, error("Только POST"))

        def answer(self, status, payload):
            data = json.dumps(payload, ensure_ascii=False).encode("utf-8")
            print("  -> %d %s" % (status, data.decode("utf-8")), flush=True)
            self.send_response(status)
            self.send_header("Content-Type", "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def log_message(self, fmt, *args):
            pass  # requests are printed by do_POST

    return Handler


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int,
                        default=int(os.environ.get("TRACKER_SERVER_PORT", "18089")))
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    parser.add_argument("--seconds", type=float, default=None,
                        help="stop after this many seconds")
    args = parser.parse_args()

    with open(args.data, encoding="utf-8") as f:
        backend = Backend(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), make_handler(backend))
    print("tracker backend stand-in on http://localhost:%d/ (codes: %s)"
          % (args.port, ", ".join(sorted(backend.codes))), flush=True)
    if args.seconds is not None:
        timer = threading.Timer(args.seconds, server.shutdown)
        timer.daemon = True
        timer.start()
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()
        print("stopped", flush=True)


if __name__ == "__main__":
    sys.exit(main())
